/*
 * Shows the current house's rooms in a two-column grid, with a weather header row placed before
 * the room rows through a ConcatAdapter. On the first resume the screen is filled from data cached
 * in SpUtils. After that, LiveData from the fragment's RoomVM (rooms, playlist, errors) and from
 * the activity's MainVM (weather, houses) keep it current, and each resume or pull-to-refresh asks
 * for the rooms and playlist again. MQTT events arrive through EventBus, change the shown Room
 * objects in place and redraw only the affected row. The EventBus subscription is opened in
 * initView and closed in onDestroyView, so events only reach the fragment while its view exists.
 */
package com.jalvevex.homekit.ui.room

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomAdapter
import com.jalvevex.homekit.adapter.WeatherHeaderAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.FragmentRoomBinding
import com.jalvevex.homekit.dialog.MusicPlayingDialog
import com.jalvevex.homekit.dialog.RoomListLightDialog
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.ui.main.MainVM
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setPaddingStatusBar
import com.jalvevex.homekit.utils.toArrayList
import com.jalvevex.homekit.view.TopSmoothScroller
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class RoomFragment : BaseHouseFragment<RoomVM, FragmentRoomBinding>() {

    /**
     * Scoped to the activity, so the weather and house list are shared with other screens, while
     * model below belongs to this fragment only.
     */
    private val mainModel by activityViewModels<MainVM>()

    override val model: RoomVM by viewModels()

    /**
     * Assigned in initView; the scroll listener and the floor jump both read it, so it must be set
     * before either can fire.
     */
    lateinit var mLayoutManager: QuickGridLayoutManager

    val weatherHeaderAdapter = WeatherHeaderAdapter()
    val mAdapter = RoomAdapter()

    /**
     * True only until the first onResume. After that it stays false for the life of this fragment
     * instance.
     */
    private var mFirst = true

    override fun initView() {
        super.initView()

        // Registered here and unregistered in onDestroyView, because onMqttEvent writes to adapter
        // rows and binding views that exist only while the view does.
        EventBus.getDefault().register(this)

        binding.mTitleHeaderView.setLeftImage(if (SpUtils.isIndustrialEdition()) R.drawable.room_title_add_img2_ie else R.drawable.room_title_add_img2)
        binding.mTitleHeaderView.setBackgroundColor(if (SpUtils.isIndustrialEdition()) Utils.getColorFromResources(
            R.color.blue_200
        ) else 0)
        binding.mTitleHeaderView.setNameArrowGone(true)
        binding.mTitleHeaderView.setOnLeftClickListener {
            RoomEditActivity.start(requireContext())
        }
        binding.mTitleHeaderView.setOnRightClickListener {
            showMusicDialog()
        }

        // The weather header's title row offers the same two actions as the title bar: the left
        // one opens room editing and the right one opens the music dialog.
        weatherHeaderAdapter.setListener(object : WeatherHeaderAdapter.TitleClickListener {
            override fun onTitleLeftClick() {
                RoomEditActivity.start(requireContext())
            }

            override fun onTitleClick() {}

            override fun onTitleRightClick() {
                showMusicDialog()
            }

        })

        // Two columns per row.
        mLayoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding.mRvRoom.layoutManager = mLayoutManager

        if (SpUtils.isIndustrialEdition()) {
            binding.mIvBg.visibility = View.INVISIBLE
            binding.mViewBg.visibility = View.INVISIBLE
            binding.mTitleHeaderView.setBackgroundColor(
                Utils.getColorFromResources(R.color.blue_200)
            )

        } else {
            binding.mIvBg.visibility = View.VISIBLE
            binding.mViewBg.visibility = View.VISIBLE
            binding.mTitleHeaderView.setBackgroundColor(Color.WHITE)
        }
        binding.mTitleHeaderView.setPaddingStatusBar()

        binding.mRvRoom.layoutManager = mLayoutManager
        // Header rows come first, so a room at mAdapter index i sits at layout position i +
        // weatherHeaderAdapter.itemCount.
        binding.mRvRoom.adapter = ConcatAdapter(weatherHeaderAdapter, mAdapter)

        // The empty_list layout is shown in place of rows when the submitted room list is empty.
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.empty_list)
    }

    override fun initClickListener() {
        super.initClickListener()

        // Sets the title bar's alpha from where row 0, the weather header, currently sits.
        binding.mRvRoom.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private val titleHeight = Utils.dp2px(requireContext(), 10)

            // The industrial edition keeps the bar opaque in both branches; the other edition
            // hides it while the header is near the top.
            private val alpha = if (SpUtils.isIndustrialEdition()) 1f else 0f

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val view = mLayoutManager.findViewByPosition(0)
                // findViewByPosition returns null once the header has been recycled off screen.
                // The fallback to titleHeight makes the test false, so the bar is fully shown.
                // Example: with titleHeight 30px, a header top of -12 gives 12 < 30, so the alpha
                // becomes 0 in the normal edition.
                if (abs(view?.top ?: titleHeight) < titleHeight) {
                    binding.mTitleHeaderView.alpha = alpha
                } else {
                    binding.mTitleHeaderView.alpha = 1f
                }
            }
        })

        binding.mFloorIndicator.setOnChangeListener {
            // Halts any running fling so it does not keep moving the list while the smooth
            // scroller runs.
            binding.mRvRoom.stopScroll()
            // indexOfFirst gives -1 when no room has that floor name, and that becomes a scroll to
            // the top. A found index is shifted past the weather header in the ConcatAdapter.
            val index = mAdapter.items.indexOfFirst { room -> room.floorName == it }
                .let { i -> if (i < 0) 0 else i + weatherHeaderAdapter.itemCount }

            // The target is a layout position that already includes the header offset.
            val topSmoothScroller = TopSmoothScroller(requireContext())
            topSmoothScroller.targetPosition = index
            mLayoutManager.startSmoothScroll(topSmoothScroller)
        }

        // These positions come from mAdapter itself, so they index mAdapter.items directly with no
        // header offset. Rows that are not TYPE_CONTENT ignore the tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.items[position].itemType == Room.TYPE_CONTENT) {
                toRoomDetail(position)
            }
        }

        // outPosition indexes mAdapter.items; innerPosition indexes that item's childRoomList.
        mAdapter.setLightListener { outPosition, innerPosition ->
            toFloorRoomDetail(outPosition, innerPosition)
        }

        // Opens the light dialog for a row of any type; returning true consumes the long press so
        // no click follows.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            RoomListLightDialog.Builder().setRoom(mAdapter.items[position]).build().showDialog(this)
            true
        }

        binding.mRefreshRoom.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // 随下拉偏移纵向拉伸背景
                val viewBgH = binding.mViewBg.height
                binding.mViewBg.pivotY = 0f
                // The pivot at the top makes the background stretch downward. Example: a height of
                // 400 and an offset of 100 give a scale of 500/400 = 1.25.
                binding.mViewBg.scaleY = (offset + viewBgH).toFloat() / viewBgH.toFloat()
            }
        })

        // The refresh spinner is stopped in the roomList and homeBeanErr observers once a response
        // arrives.
        binding.mRefreshRoom.setOnRefreshListener { refreshData() }
    }

    override fun initObserve() {
        super.initObserve()

        mainModel.weather.observe(viewLifecycleOwner) {
            weatherHeaderAdapter.setItem(it, Bundle.EMPTY)
        }

        // Ends a running refresh on failure so the spinner does not stay open.
        model.homeBeanErr.observe(viewLifecycleOwner) {
            if (binding.mRefreshRoom.isRefreshing) {
                binding.mRefreshRoom.finishRefresh()
            }
        }

        model.roomList.observe(viewLifecycleOwner) {
            setRoomData(it)

            if (binding.mRefreshRoom.isRefreshing) {
                binding.mRefreshRoom.finishRefresh()
            }
        }

        model.playingList.observe(viewLifecycleOwner) {
            // Only items with isPlay count toward the badge on the music icon.
            val count = it.count { item -> item.isPlay }
            setTitleImage(count)
        }

        mainModel.houseList.observe(viewLifecycleOwner) {
            // Picks the house whose rpiId matches the stored one. With no match, including an
            // empty list, the default title is used.
            val home = it.find { house -> house.rpiId == SpUtils.rpiId }
            if (home == null) {
                setTitleData("我的家")
            } else {
                setTitleData(home.name)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mFirst) {
            mFirst = false
            // Cached weather and rooms are drawn right away, before the network responses arrive.
            SpUtils.getWeatherData()?.let {
                weatherHeaderAdapter.setItem(it, Bundle.EMPTY)
            }
            SpUtils.getRoomListData()?.let {
                // The cached list goes through model.getShowList before display.
                setRoomData(model.getShowList(it))
            }

            val count = SpUtils.getMusicList().count { it.isPlay }
            setTitleImage(count)

        } else {
            // Later resumes only redraw the header and keep the rows as they are.
            weatherHeaderAdapter.notifyAllEmptyBundle()
        }

        // Runs on every resume, including the first, so cached data is replaced once fresh data
        // arrives.
        model.requestRoomList()
        model.playListRequest()
    }

    fun showMusicDialog() {
        MusicPlayingDialog.Builder().build().showDialog(this)
    }

    fun setRoomData(list: List<Room>) {
        // Reset whenever the list is replaced.
        mAdapter.clickPosition = -1
        mAdapter.submitList(list)
        // mutableSetOf keeps insertion order and drops repeats. Rooms on floors 1F, 1F, 2F give
        // the indicator [1F, 2F]; an empty list gives no floors.
        val set = mutableSetOf<String>()
        list.forEach {
            set.add(it.floorName)
        }
        binding.mFloorIndicator.setFloorList(ArrayList(set))
    }

    fun setTitleData(name: String) {
        weatherHeaderAdapter.setTitleData(name)
        binding.mTitleHeaderView.setTitleData(name)
    }

    /**
     * With a count of 0, the idle icon is shown and the text is cleared. Otherwise the playing
     * icon is shown with the count as text, so 3 shows "3". The edition decides which drawable set
     * is used.
     */
    fun setTitleImage(count: Int) {
        weatherHeaderAdapter.setTitleImage(count)
        if (SpUtils.isIndustrialEdition()) {
            if (count == 0) {
                binding.mTitleHeaderView.setRightImage(R.drawable.room_title_music_img_ie)
                binding.mTitleHeaderView.setRightText("")
            } else {
                binding.mTitleHeaderView.setRightImage(R.drawable.room_title_music_playing_img_ie)
                binding.mTitleHeaderView.setRightText(count.toString())
            }
        } else {
            if (count == 0) {
                binding.mTitleHeaderView.setRightImage(R.drawable.room_title_music_img)
                binding.mTitleHeaderView.setRightText("")
            } else {
                binding.mTitleHeaderView.setRightImage(R.drawable.room_title_music_playing_img)
                binding.mTitleHeaderView.setRightText(count.toString())
            }
        }
    }

    fun toFloorRoomDetail(floorPosition: Int, roomPosition: Int) {
        // Opens the detail screen over the child rooms of the tapped outer item, starting at the
        // tapped child.
        val roomList = mAdapter.items[floorPosition].childRoomList.toArrayList()
        RoomDetailActivity.start(requireContext(), roomList, roomPosition)
    }

    fun toRoomDetail(position: Int) {
        // getItem may return null for an index outside the list, and then nothing opens.
        val room = mAdapter.getItem(position) ?: return
        val floor = room.floor
        val id = room.id

        // 获取当前楼层的 房间列表
        val roomList = mAdapter.items
            .filter { it.floor == floor && it.itemType == Room.TYPE_CONTENT }
            .toArrayList()

        // Stays 0 if no room matches the id. The loop does not break, so the last match wins.
        // Example: content rooms A, B, C on the floor with B tapped give 1.
        var innerPosition = 0
        roomList.forEachIndexed { index, r ->
            if (id == r.id) {
                innerPosition = index
            }
        }
        RoomDetailActivity.start(requireContext(), roomList, innerPosition)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Dropped before super so the listener, which reads binding, is not called after the view
        // is gone.
        binding.mRefreshRoom.setOnMultiListener(null)
        super.onDestroyView()
    }

    @Subscribe
    fun onMqttEvent(event: MqttEvent) {

        // For alias events, a room's own alias is updated only when its open state actually
        // differs, and the row is redrawn only for lights. Child-room matches are collected into a
        // single redraw of the parent row.
        if (event.isAlias) {
            mAdapter.items.forEachIndexed { i, room ->
                run {
                    //查询房间中的状态变化
                    for (item in room.aliasList) {
                        if (item.id == event.id && item.open != event.open) {
                            item.open = event.open
                            if (event.isLight) { // 判断当前设备状态通知布局背景
                                mAdapter.notifyItemChangedEmptyBundle(i)
                            }
                            break
                        }
                    }
                    //子房间中的状态变化
                    var notifyStatus = false
                    room.childRoomList.forEach { childRoom ->
                        for (alias in childRoom.aliasList) {
                            if (alias.id == event.id && alias.open != event.open) {
                                alias.open = event.open
                                if (event.isLight) { // 判断当前设备状态通知布局背景
                                    notifyStatus = true
                                    break
                                }
                            }
                        }
                    }
                    if (notifyStatus) {
                        mAdapter.notifyItemChangedEmptyBundle(i)
                    }
                }
            }


        } else if (event.isBody) {
            // Body-sensor events set bodySensor on the room or child room that owns the device.
            // The room's own match redraws the row without checking for a change; a child match
            // redraws the parent row once.
            mAdapter.items.forEachIndexed { i, room ->
                run {
                    //查询房间中的状态变化
                    for (device in room.deviceList) {
                        if (device.id == event.id) {
                            room.bodySensor = event.value
                            mAdapter.notifyItemChangedEmptyBundle(i)
                            break
                        }
                    }

                    //子房间中的状态变化
                    var notRefresh = false
                    room.childRoomList.forEach { childRoom ->
                        for (device in childRoom.deviceList) {
                            if (device.id == event.id) {
                                childRoom.bodySensor = event.value
                                notRefresh = true
                                break
                            }
                        }
                    }

                    if (notRefresh) {
                        mAdapter.notifyItemChangedEmptyBundle(i)
                    }
                }
            }
        } else if (event.isMcsDoor || event.isMcsWindow) {
            // Door and window sensors are matched by door_id and are updated only when the status
            // differs, so repeated events cause no redraw.
            mAdapter.items.forEachIndexed { i, room ->
                run {
                    for (sensor in room.mcsList) {
                        if (sensor.door_id == event.id && sensor.status != event.value) {
                            sensor.status = event.value
                            mAdapter.notifyItemChangedEmptyBundle(i)
                            break
                        }
                    }

                    //子房间中的状态变化
                    var notRefresh = false
                    room.childRoomList.forEach { childRoom ->
                        for (sensor in childRoom.mcsList) {
                            if (sensor.door_id == event.id && sensor.status != event.value) {
                                sensor.status = event.value
                                notRefresh = true
                                break
                            }
                        }
                    }

                    if (notRefresh) {
                        mAdapter.notifyItemChangedEmptyBundle(i)
                    }

                }
            }
        } else if (event.isDev) {

            // Every matching device gets the new status. For dev_type "1" or "2", the room's
            // temperature or humidity is also set; other types change only the device status and
            // the room fields handled below.
            mAdapter.items.forEachIndexed { i, room ->

                run {
                    //查询房间中的状态变化
                    for (it in room.deviceList) {
                        if (it.id == event.id) {
                            it.status = event.value

                            when (event.dev_type) {
                                "1" -> {
                                    room.receiveTemperature = event.value
                                }

                                "2" -> {
                                    room.receiveHumidity = event.value
                                }

                                "7" -> { // 亮度
                                    room.lightness = event.value
                                }
                            }

                            mAdapter.notifyItemChangedEmptyBundle(i)
                            break
                        }
                    }

                    //子房间中的状态变化
                    var notifyStatus = false
                    room.childRoomList.forEach { childRoom ->
                        for (it in childRoom.deviceList) {
                            if (it.id == event.id) {
                                it.status = event.value
                                when (event.dev_type) {
                                    "1" -> {
                                        childRoom.receiveTemperature = event.value
                                    }

                                    "2" -> {
                                        childRoom.receiveHumidity = event.value
                                    }

                                    "7" -> { // 亮度
                                        childRoom.lightness = event.value
                                    }
                                }
                                notifyStatus = true
                                break
                            }
                        }
                    }

                    // One redraw of the parent row covers all changed child rooms.
                    if (notifyStatus) {
                        mAdapter.notifyItemChangedEmptyBundle(i)
                    }
                }
            }

        } else if (event.isMusic) {
            // Fetches the playlist again; the playingList observer then updates the badge.
            model.playListRequest()
        } else if (event.isMusicStop) {
            // Clears the badge at once, without waiting for a new playlist response.
            setTitleImage(0)
            // 本地立刻更新状态
            model.playingList.value?.forEach {
                it.close()
            }
        }
    }

    /**
     * The stored room cache is emptied along with the shown rows and the title, so the old house's
     * rooms are not restored from it.
     */
    override fun onHouseChange() {
        SpUtils.setRoomListData(emptyList())
        setRoomData(emptyList())
        setTitleData("")
    }

    fun refreshData(){
        // Sends the same two requests as onResume.
        model.requestRoomList()
        model.playListRequest()
    }

    override fun getViewBinding(): FragmentRoomBinding {
        // Inflated with the fragment's layoutInflater and no parent.
        return FragmentRoomBinding.inflate(layoutInflater)
    }
}
