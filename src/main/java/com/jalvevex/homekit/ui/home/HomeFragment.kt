/*
 * Drives the home screen: it picks the industrial or standard layout, loads home data through
 * HomeViewModel and draws the header, task list, weather banner, floor tabs and floor pager. Each
 * homeBean emission goes through setMainData, then tabAndFloor, which updates the tabs, the
 * monitor list, the floor pager and any open light-options dialog, in that order. Light events
 * that arrive over EventBus change alias and floor status inside the current homeBean in place,
 * then refresh the tab lamp indicators. The light, air, heating and curtain lists each open a
 * dialog when they emit. The EventBus registration made in initView must be matched by the
 * unregister in onDestroyView.
 */
package com.jalvevex.homekit.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.FloorAdapter
import com.jalvevex.homekit.adapter.FloorTabAdapter
import com.jalvevex.homekit.adapter.MonitorAdapter
import com.jalvevex.homekit.adapter.TaskAdapter
import com.jalvevex.homekit.adapter.WeatherAdapter
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.databinding.FragmentHomeBinding
import com.jalvevex.homekit.dialog.AirListDialog
import com.jalvevex.homekit.dialog.CurtainsListDialog
import com.jalvevex.homekit.dialog.HeatingListDialog
import com.jalvevex.homekit.dialog.LightListDialog
import com.jalvevex.homekit.dialog.MainLightOptionsDialog
import com.jalvevex.homekit.dialog.MainRoomModeDialog
import com.jalvevex.homekit.dialog.VoiceRecordDialog
import com.jalvevex.homekit.dialog.VoiceRoomSelectDialog
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.automation.AutomationSpecialTimeActivity
import com.jalvevex.homekit.ui.automation.EditAutoTimeActivity
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.main.MainVM
import com.jalvevex.homekit.utils.previousOrNext
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setPaddingStatusBar
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.toArrayList
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Home tab fragment; the view model and binding types come from the BaseHouseFragment generics,
 * and the binding comes from getViewBinding.
 */
class HomeFragment : BaseHouseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Scoped to this fragment, so home data and device lists are not shared with other screens.
     */
    override val model: HomeViewModel by viewModels()
    /**
     * Shared with the hosting activity and carries weather, the house list and the first-load
     * flags between fragments.
     */
    val mainModel: MainVM by activityViewModels()

    /**
     * Created once per fragment instance and kept when the view is rebuilt; initView reattaches it
     * to the new RecyclerView each time.
     */
    val mTaskAdapter: TaskAdapter by lazy {
        TaskAdapter()
    }

    /**
     * While loadFirst is true, the resume only clears the flag and returns without a request;
     * every later resume, such as coming back from another screen, reloads home data.
     */
    override fun onResume() {
        super.onResume()
        if (model.loadFirst) {
            model.loadFirst = false
            return
        }
        model.homeRequest()
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. On grant the voice dialog opens at once; on denial a toast
     * is shown.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGrant ->
            if (isGrant) {
                showVideoDialog()
            } else {
                val isShow =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    )
                if (isShow) {
                    ToastUtils.show("权限被拒绝")
                } else {
                    ToastUtils.show("权限被拒绝")
                }
            }
        }

    /**
     * Two opposite visibility sets: the industrial edition hides the banner, temperature block and
     * task list and shows the environment monitor and the RecyclerView floor tabs; the standard
     * edition does the reverse.
     */
    override fun initView() {
        super.initView()
        binding.header.mTitleView.setPaddingStatusBar()
        if (SpUtils.isIndustrialEdition()) {
            binding.mIvBg.visibility = View.INVISIBLE
            binding.mViewBg.visibility = View.INVISIBLE
            binding.header.mTitleView.setBackgroundColor(Utils.getColorFromResources(R.color.blue_200))
            binding.header.mTitleView.setLeftImage(R.drawable.main_title_setting_img_ie)
            binding.header.mTitleView.setRightImage(R.drawable.main_title_voice_img_ie)
            binding.header.mBanner.visibility = View.GONE
            binding.header.llTem.visibility = View.GONE
            binding.header.llWeather.visibility = View.VISIBLE
            binding.mTvTitleTask.visibility = View.GONE
            binding.mRvTask.visibility = View.GONE
            binding.lineEnvironmentIE.visibility = View.VISIBLE
            binding.llTitleEnvironment.visibility = View.VISIBLE
            binding.llTitleEnvironmentItem.visibility = View.VISIBLE
            binding.rvEnvironment.visibility = View.VISIBLE
            binding.lineLlTabIE.visibility = View.VISIBLE
            binding.mLlTabIE.visibility = View.VISIBLE
            binding.floorTabScrollView.visibility = View.GONE
            binding.mFloorTabViewIE.visibility = View.VISIBLE
        } else {
            binding.mIvBg.visibility = View.VISIBLE
            binding.mViewBg.visibility = View.VISIBLE
            binding.header.mTitleView.setBackgroundColor(Color.TRANSPARENT)
            binding.header.mTitleView.setLeftImage(R.drawable.main_title_setting_img)
            binding.header.mTitleView.setRightImage(R.drawable.main_title_voice_img)
            binding.header.mBanner.visibility = View.VISIBLE
            binding.header.llTem.visibility = View.VISIBLE
            binding.header.llWeather.visibility = View.GONE
            binding.mTvTitleTask.visibility = View.VISIBLE
            binding.mRvTask.visibility = View.VISIBLE
            binding.lineEnvironmentIE.visibility = View.GONE
            binding.llTitleEnvironment.visibility = View.GONE
            binding.llTitleEnvironmentItem.visibility = View.GONE
            binding.rvEnvironment.visibility = View.GONE
            binding.lineLlTabIE.visibility = View.GONE
            binding.mLlTabIE.visibility = View.GONE
            binding.floorTabScrollView.visibility = View.VISIBLE
            binding.mFloorTabViewIE.visibility = View.GONE
        }
        binding.mRvTask.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.mRvTask.adapter = mTaskAdapter
        mTaskAdapter.isEmptyViewEnable = true
        // Inflated with attachToRoot false so the adapter owns it as its empty view; tapping it
        // opens the special-time automation screen.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_main_task_empty, binding.mRvTask, false)
        emptyView.setOnClickListener {
            AutomationSpecialTimeActivity.start(requireContext())
        }
        mTaskAdapter.emptyView = emptyView
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.header.mTitleView.setOnLeftClickListener {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).openDrawer()
            }
        }
        // Passes the title view's top Y position in the window so the activity can place whatever
        // it opens under the name.
        binding.header.mTitleView.setOnNameClickListener { view ->
            val location = IntArray(2)
            view.getLocationInWindow(location)
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).handleNameClick(location[1])
            }
        }

        binding.header.mTitleView.setOnRightClickListener {
            // Without the record-audio permission, a confirm dialog appears first, and the system
            // request is launched only from its confirm button; with the permission, the voice
            // dialog opens directly.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                XPopup.Builder(requireContext())
                    .asConfirm("录音权限",
                        "开启权限后，可正常使用录音功能",
                        "取消",
                        "设置",
                        {
                            requestPermission.launch(Manifest.permission.RECORD_AUDIO)
                        },
                        null, false, R.layout.window_center_impl_confirm)
                    .show()
            } else {
                showVideoDialog()
            }
        }
        binding.header.llLight.setOnSingleClickListener {
            model.lightRequest()
        }
        binding.header.llAir.setOnSingleClickListener {
            model.airRequest()
        }
        binding.header.llMode.setOnSingleClickListener {
            MainRoomModeDialog.Builder()
                .build()
                .showDialog(this)
        }
        binding.header.llFloorHeating.setOnSingleClickListener {
            model.heatingRequest()
        }
        binding.header.llCurtains.setOnSingleClickListener {
            model.curtainRequest()
        }
        // Opens the automation editor for the tapped task, identified by its define_id.
        mTaskAdapter.setOnItemClickListener { _, _, position ->
            EditAutoTimeActivity.start(requireContext(), mTaskAdapter.items[position].define_id)
        }
        // Standard-edition tabs jump straight to the page with no smooth scroll; the industrial
        // tabs are wired in setTab.
        binding.mFloorTabView.setTabClickListener { position ->
            binding.mViewPagerFloor.setCurrentItem(position, false)
        }
        binding.ivLightOptions.setOnSingleClickListener {
            // Does nothing while homeBean has no value. Y is the icon's top in the window plus 17
            // dp; for a 300 px top at density 3 that gives 300 + 51 = 351 px.
            model.homeBean.value?.floorList?.map { data ->
                    MainLightOptionsDialog.Data(data.name, data.areaTag)
                }?.let { floorList ->
                    val location = IntArray(2)
                    binding.ivLightOptions.getLocationInWindow(location)
                    MainLightOptionsDialog.Builder()
                        .setList(floorList)
                        .setOffsetY(location[1] + Utils.dp2px(requireContext(), 17))
                        .setOffsetX(Utils.dp2px(requireContext(), 12))
                        .build()
                        .showDialog(this)
                }
        }
        binding.mRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            // Stretches the background downward as the refresh header is pulled: pivotY 0 fixes
            // the top edge, so a 400 px view pulled 100 px gets scaleY 500/400 = 1.25.
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                val height = binding.mViewBg.height
                binding.mViewBg.pivotY = 0F
                binding.mViewBg.scaleY = (offset + height).toFloat() / height
            }
        })
        binding.mRefreshLayout.setOnRefreshListener {
            model.homeRequest()
        }
    }

    /**
     * With no voice room configured, the user picks a room first instead of going straight to
     * recording.
     */
    fun showVideoDialog() {
        if (model.voiceRoomList.isEmpty()) {
            VoiceRoomSelectDialog.Builder()
                .build()
                .showDialog(this)
            return
        }
        VoiceRecordDialog.Builder()
            .setRoomList(model.voiceRoomList)
            .build()
            .showDialog(this)
    }

    /**
     * On a house switch, stored and shown data are replaced with an empty HomeBean until the next
     * request fills them.
     */
    override fun onHouseChange() {
        HomeBean().also { home ->
            SpUtils.setHomeData(home)
            setMainData(home)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mainModel.weather.observe(viewLifecycleOwner) { weatherList ->
            setWeather(weatherList)
        }
        // The title shows the house whose rpiId matches the saved one; if none matches, it falls
        // back to a default name.
        mainModel.houseList.observe(viewLifecycleOwner) { houseList ->
            val data = houseList.find { it.rpiId == SpUtils.rpiId }
            if (data == null) {
                binding.header.mTitleView.setTitleData("我的家")
            } else {
                binding.header.mTitleView.setTitleData(data.name)
            }
        }
        // A request fills homeBean on success and homeBeanErr on failure; both end a running
        // pull-to-refresh.
        model.homeBean.observe(viewLifecycleOwner) { home ->
            setMainData(home)
            if (binding.mRefreshLayout.isRefreshing) {
                binding.mRefreshLayout.finishRefresh()
            }
            // Weather arrives inside the home payload and is pushed to the shared model, whose
            // weather observer above then fills the header.
            mainModel.setWeather(home.weatherData)
            // 判断如果sp本地没有或者名称和密码和接口返回的mqtt账号信息不一样的话，需要重新启动连接
            val mqttName = SpUtils.mqttName
            val mqttPwd = SpUtils.mqttPwd
            if (mqttName != home.mqttData.username || mqttPwd != home.mqttData.password) {
                SpUtils.mqttName = home.mqttData.username
                SpUtils.mqttPwd = home.mqttData.password
                // Restarts only when the stored credentials differ from the server's. The new
                // values are saved first, and start is posted 500 ms later on the main thread so
                // it runs after stop.
                MqttClientManager.stop()
                binding.mIvBg.postDelayed({
                    MqttClientManager.start()
                }, 500)
            }
        }
        model.homeBeanErr.observe(viewLifecycleOwner) {
            if (binding.mRefreshLayout.isRefreshing) {
                binding.mRefreshLayout.finishRefresh()
            }
        }
        // Each emission opens a new dialog; the header buttons trigger the matching request.
        model.lightList.observe(viewLifecycleOwner) { lightList ->
            LightListDialog.Builder()
                .build(lightList)
                .showDialog(this)
        }
        model.heatingList.observe(viewLifecycleOwner) { heatingList ->
            HeatingListDialog.Builder()
                .setDataList(heatingList)
                .build()
                .showDialog(this)
        }
        model.curtainList.observe(viewLifecycleOwner) { curtainList ->
            CurtainsListDialog.Builder()
                .setDataList(curtainList)
                .build()
                .showDialog(this)
        }
        model.airList.observe(viewLifecycleOwner) { airList ->
            AirListDialog.Builder()
                .setDataList(airList)
                .build()
                .showDialog(this)
        }
        // Only the first emission while loadHomeDataFirst is true starts a home request; the flag
        // is then cleared, so later emissions do nothing.
        mainModel.postHeating.observe(viewLifecycleOwner) {
            if (mainModel.loadHomeDataFirst) {
                model.homeRequest()
                mainModel.loadHomeDataFirst = false
            }
        }
        // Called after every observer above is attached, so the data it loads is shown by them.
        model.initHomeData()
    }

    /**
     * Swaps the floor at position when it differs by equals. It writes in place when the list is
     * an ArrayList, otherwise it copies the list and reassigns the property. homeBean is not
     * re-posted, so only the tabs are redrawn; position must be a valid index.
     */
    fun setFloor(floor: Floor, position: Int) {
        model.homeBean.value?.apply {
            if (floorList[position] != floor) {
                if (floorList is ArrayList) {
                    (floorList as ArrayList<Floor>)[position] = floor
                } else {
                    val newFloorList = floorList.toArrayList()
                    newFloorList[position] = floor
                    this.floorList = newFloorList
                }
            }
            setTab(this.floorList)
        }
    }

    fun floorRequest() {
        model.homeRequest()
    }

    /**
     * Menu codes 1 to 5 map to the light, air, mode, heating and curtain buttons; for menus [1, 3]
     * only light and mode stay visible.
     */
    fun setMainData(bean: HomeBean) {
        binding.header.mTvTemperature.text = Utils.getStringFromResources(R.string.main_temperature, bean.temperature)
        binding.header.mTvHumidity.text = Utils.getStringFromResources(R.string.main_humidity, bean.humidity)
        binding.header.llLight.setGone(bean.menus.find { it == 1 } == null)
        binding.header.llAir.setGone(bean.menus.find { it == 2 } == null)
        binding.header.llMode.setGone(bean.menus.find { it == 3 } == null)
        binding.header.llFloorHeating.setGone(bean.menus.find { it == 4 } == null)
        binding.header.llCurtains.setGone(bean.menus.find { it == 5 } == null)
        tabAndFloor(bean.floorList)
        // Logged-in users get the title from the houseList observer after a refresh; otherwise it
        // comes from the bean.
        if (SpUtils.isLogin()) {
            mainModel.initHouseList()
        } else {
            binding.header.mTitleView.setTitleData(bean.houseName)
        }
        mTaskAdapter.submitList(bean.defineTime)
    }

    fun setWeather(weatherList: List<Weather>) {
        // Prefers the first entry with a current temperature, else the first entry; an empty list
        // leaves the header text as it is.
        val weather = weatherList.find { it.current.temperature.isNotEmpty() } ?: weatherList.getOrNull(0)
        if (weather != null) {
            val (weatherStr, temperature) = weather.weatherAndTemperature
            binding.header.tvWeather.text = weatherStr
            binding.header.tvTemperature.text = temperature
            binding.header.tvAir.text = weather.dateShow
        }
        // Returns early when the banner is absent. Otherwise the banner gets a fresh adapter with
        // all entries, whose arrow clicks step to the previous or next page.
        val mBanner = binding.header.mBanner as Banner<Weather, WeatherAdapter>? ?: return
        mBanner.setAdapter(WeatherAdapter(weatherList.toMutableList()) { v ->
            mBanner.previousOrNext(v)
        }, true)
    }

    /**
     * Runs every floor-dependent view update for one data set, so one call keeps them consistent.
     */
    fun tabAndFloor(floorList: List<Floor>) {
        setTab(floorList)
        setMonitor(floorList)
        showOrUpdateFloor(floorList)
        refreshLightOptions(floorList)
    }

    /**
     * Industrial edition only. Each call builds a new monitor adapter and marks temperature
     * selected; the three items switch the adapter between modes 0, 1 and 2.
     */
    fun setMonitor(floorList: List<Floor>) {
        if(SpUtils.isIndustrialEdition()) {
            val monitorAdapter = MonitorAdapter()
            monitorAdapter.submitList(floorList)
            binding.rvEnvironment.layoutManager = LinearLayoutManager(requireContext())
            binding.rvEnvironment.adapter = monitorAdapter
            binding.tvItemTem.isSelected = true
            binding.tvItemTem.setOnClickListener {
                binding.tvItemTem.isSelected = true
                binding.tvItemHumidity.isSelected = false
                binding.tvItemLightness.isSelected = false
                monitorAdapter.setMode(0)
            }
            binding.tvItemHumidity.setOnClickListener {
                binding.tvItemTem.isSelected = false
                binding.tvItemHumidity.isSelected = true
                binding.tvItemLightness.isSelected = false
                monitorAdapter.setMode(1)
            }
            binding.tvItemLightness.setOnClickListener {
                binding.tvItemTem.isSelected = false
                binding.tvItemHumidity.isSelected = false
                binding.tvItemLightness.isSelected = true
                monitorAdapter.setMode(2)
            }
        }
    }

    /**
     * The industrial edition rebuilds a RecyclerView tab adapter on every call. The standard
     * edition passes names and per-floor isOpen flags to the custom tab view.
     */
    fun setTab(floorList: List<Floor>) {
        binding.mLlTab.setVisible(true)
        val floorNameList = floorList.map { it.name }
        if(SpUtils.isIndustrialEdition()) {
            val floorTabAdapter = FloorTabAdapter()
            floorTabAdapter.submitList(floorNameList)
            binding.mFloorTabViewIE.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.mFloorTabViewIE.adapter = floorTabAdapter
            floorTabAdapter.setOnItemClickListener { _, _, position ->
                floorTabAdapter.setPosition(position)
                binding.mViewPagerFloor.setCurrentItem(position, false)
            }
        } else {
            binding.mFloorTabView.setTab(floorNameList)
            binding.mFloorTabView.setLightList(floorList.map { it.isOpen })
        }

    }

    /**
     * Rebuilds the pager only when there is no adapter or the floor count changed; going from 3 to
     * 4 floors rebuilds, while the same count reuses the pages.
     */
    fun showOrUpdateFloor(floorList: List<Floor>) {
        val adapter = binding.mViewPagerFloor.adapter
        if (adapter == null || floorList.size != adapter.itemCount) {
            showFloor(floorList)
        } else {
            updateFloor(floorList)
        }
    }

    fun showFloor(floorList: List<Floor>) {
        binding.mViewPagerFloor.setVisible(true)
        binding.mViewPagerFloor.adapter = FloorAdapter(this, floorList)
    }

    /**
     * Replaces the adapter's list and pushes the new floors to every existing MainFloorFragment
     * child, so open pages refresh without being recreated.
     */
    fun updateFloor(floorList: List<Floor>) {
        (binding.mViewPagerFloor.adapter as FloorAdapter).list = floorList
        childFragmentManager.fragments.forEach {
            if (it is MainFloorFragment) {
                it.onRoomTypeChange(floorList)
            }
        }
    }

    fun refreshLightOptions(floorList: List<Floor>) {
        // Looks the dialog up by its class simple name and updates it only if it is currently
        // shown.
        val dialog = childFragmentManager.findFragmentByTag(MainLightOptionsDialog::class.java.simpleName) as MainLightOptionsDialog?
        if (dialog != null) {
            val floorNameList = floorList.map { data ->
                MainLightOptionsDialog.Data(data.name, data.areaTag)
            }
            dialog.refreshList(floorNameList)
        }
    }

    override fun onDestroyView() {
        // Unregisters before super, while the fragment is still alive, and drops the refresh
        // listener, which refers to the binding.
        EventBus.getDefault().unregister(this)
        binding.mRefreshLayout.setOnMultiListener(null)
        super.onDestroyView()
    }

    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        // Any alias that matches event.id sets hasUpdate to 1, and it stays 1. Each later floor
        // therefore also gets its status recomputed as "True" or "False" from its light aliases.
        // An alias on floor 2 of 3 updates floors 2 and 3 but not floor 1.
        if (event.isLight) {
            model.homeBean.value?.also { home ->
                var hasUpdate = -1
                for (floor in home.floorList) {
                    for (room in floor.roomList) {
                        room.aliasList
                            .filter { it.isLight }
                            .forEach { alias ->
                                if (alias.id == event.id) {
                                    alias.status = event.value
                                    hasUpdate = 1
                                }
                            }
                    }
                    if (hasUpdate > -1) {
                        floor.status = if (floor.roomList?.any { room ->
                            room.aliasList.filter { it.isLight }.any { alias ->
                                alias.open
                            }
                        } == true) "True" else "False"
                    }
                }
                // Only the standard edition's tab view shows lamp indicators, so the industrial
                // edition skips the refresh.
                if (hasUpdate > -1 && !SpUtils.isIndustrialEdition())
                    binding.mFloorTabView.setLightList(home.floorList.map { it.isOpen })
            }
        }
    }

    /**
     * Inflated without a parent; the base class is expected to attach the root view.
     */
    override fun getViewBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }
}
