/*
 * Shows a list of aliases with their devices, plus devices not in any alias, under a header pinned
 * to the top of the list. It can filter that list by device type, by controller or by how recent
 * each row's time is, and it sends row and menu clicks to the edit, detail and delete screens.
 * Data comes from the SpUtils cache on the first resume or from the AliasVM bean LiveData, and
 * both paths store it in mAliasDevice. onDialogItemClick filters that data and passes the result
 * to setAliasAndDevice, which loads it into the adapter. The current filter is kept in
 * mCurrentPosition and lastAddress, so each reload applies it again. lastTime is recomputed on
 * every reload and is the reference point for the recency buckets, whose counts changeTimeCount
 * writes onto the filter labels.
 */
package com.jalvevex.homekit.ui.alias

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.FragmentAliasBinding
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.base.BaseFragment
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.device.DeviceEditActivity
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.setting.AddDoorActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getIntOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat

class AliasFragment : BaseFragment<AliasVM, FragmentAliasBinding>(), DeviceFilterDialog.OnTypeClickListener {

    companion object {

        /**
         * Stores the style in the arguments under key_style, which initData reads back later.
         */
        fun newInstance(style: Int): AliasFragment {
            return AliasFragment().apply {
                arguments = bundleOf(
                    "key_style" to style
                )
            }
        }

        fun newStyleNewInstance(): AliasFragment {
            // 292 is not 291, so a fragment built here gets the device title, the add icon and the
            // options menu.
            return newInstance(292)
        }

    }

    /**
     * Newest timestatus, in epoch milliseconds, among the rows shown after the latest reload. The
     * recency filters and counts measure back from this value, and it stays 0 when no shown row
     * has a timestatus.
     */
    private var lastTime = 0L

    // 291 shows the alias list, any other style the device list
    private var mStyle = 0

    /**
     * Holds the last loaded data, from the cache or the request. While it is null,
     * onDialogItemClick does nothing and jumpToDetail passes null to AddDoorActivity.
     */
    private var mAliasDevice: AliasDevice? = null

    /**
     * Filter position in showFilterDialog's list: 0 is all, then the device types, then the
     * controllers. Every reload and every recency button uses it again.
     */
    private var mCurrentPosition = 0

    /**
     * Makes only the first onResume draw the cached copy from SpUtils before the request returns.
     */
    private var mFirst = true

    private val mAdapter by lazy { AliasAdapter() }

    /**
     * Read once when the fragment is constructed. showFilterDialog and the controller branch of
     * onDialogItemClick both index into this same list, so their positions match.
     */
    private val mControllerList = SpUtils.getControllerData()

    override val model: AliasVM by viewModels()

    override fun getViewBinding(): FragmentAliasBinding =
        FragmentAliasBinding.inflate(layoutInflater)


    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        if (mStyle == 291) {
            binding.title.tvTitle.setText(R.string.alias_title)
        } else {
            binding.title.tvTitle.setText(R.string.device_title)
            val padding = Utils.dp2px(requireContext(), 11)
            binding.title.ivTitleRight.setPadding(padding, 0, padding, 0)
            binding.title.ivTitleRight.setImageResource(R.drawable.zigbee_add)
        }
        // With no item animator, rows change without animation whenever a filter submits a new
        // list.
        binding.mRvAlias.itemAnimator = null
        binding.mRvAlias.layoutManager = LinearLayoutManager(requireContext())
        binding.mRvAlias.adapter = mAdapter

        binding.tvTypeAll.paint.apply {
            // Assigning flags replaces the whole flag set, including anti-aliasing, so isAntiAlias
            // is switched back on right after. The same applies to the four labels below.
            flags = 8
            isAntiAlias = true
        }
        binding.tvTypeM1.paint.apply {
            flags = 8
            isAntiAlias = true
        }
        binding.tvTypeM2.paint.apply {
            flags = 8
            isAntiAlias = true
        }
        binding.tvTypeM3.paint.apply {
            flags = 8
            isAntiAlias = true
        }
        binding.tvTypeOther.paint.apply {
            flags = 8
            isAntiAlias = true
        }
    }

    override fun initData(fromBundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(fromBundle, savedInstanceState)
        // If there is no key_style argument, the fragment uses 291, the alias-list style.
        mStyle = fromBundle.getIntOrDefault(
            "key_style",
            291
        )
    }

    /**
     * Controller address chosen in the filter dialog; an empty value means every address of that
     * controller. The recency buttons pass it back in so the controller filter stays in place.
     */
    private var lastAddress = ""

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            requireActivity().finish()
        }
        // In style 291 the right icon opens alias creation directly; in any other style it opens
        // the five-entry options menu.
        binding.title.ivTitleRight.setOnSingleClickListener {
            if (mStyle == 291) {
                AliasEditActivity.start(requireContext())
            } else {
                showOptionsDialog()
            }
        }
        binding.tvTypeAll.setOnSingleClickListener {
            // Passing only the position also clears lastAddress, through the default argument.
            onDialogItemClick(0)
        }
        binding.tvTypeM1.setOnSingleClickListener {
            // Rebuilds the list from the current filter first, so each bucket filters the full
            // filtered list rather than the previous bucket. Example: with lastTime 12:10:00, this
            // keeps rows stamped after 12:09:00.
            onDialogItemClick(mCurrentPosition, lastAddress)
            // parse expects exactly this pattern; a non-empty timestatus it cannot read makes it
            // throw.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val mutableList = mAdapter.items.filter {
                if (it.timestatus.isNotEmpty()) {
                    val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                    timeConvert.time > lastTime - 1 * 60 * 1000
                } else {
                    false
                }
            }
            mAdapter.submitList(mutableList)
        }
        binding.tvTypeM2.setOnSingleClickListener {
            onDialogItemClick(mCurrentPosition, lastAddress)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val mutableList = mAdapter.items.filter {
                if (it.timestatus.isNotEmpty()) {
                    val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                    // With lastTime 12:10:00, this keeps rows after 12:07:00 up to and including
                    // 12:09:00.
                    timeConvert.time <= lastTime - 1 * 60 * 1000 && timeConvert.time > lastTime - 3 * 60 * 1000
                } else {
                    false
                }
            }
            mAdapter.submitList(mutableList)
        }
        binding.tvTypeM3.setOnSingleClickListener {
            onDialogItemClick(mCurrentPosition, lastAddress)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val mutableList = mAdapter.items.filter {
                if (it.timestatus.isNotEmpty()) {
                    val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                    // Keeps rows at or before lastTime minus three minutes, for example 12:07:00
                    // or earlier when lastTime is 12:10:00.
                    timeConvert.time <= lastTime - 3 * 60 * 1000
                } else {
                    false
                }
            }
            mAdapter.submitList(mutableList)
        }
        binding.tvTypeOther.setOnSingleClickListener {
            onDialogItemClick(mCurrentPosition, lastAddress)
            val mutableList = mAdapter.items.filter {
                // Keeps rows with no timestatus, which all three time buttons leave out.
                it.timestatus.isEmpty()
            }
            mAdapter.submitList(mutableList)
        }
        binding.mLLHeader.setOnClickListener {
            // The header's tag is the Device of the pinned row, set by the scroll listener. If the
            // tag is null or not a Device, the tap is ignored.
            val findDevice = it.tag as? Device ?: return@setOnClickListener
            if (findDevice.hasAlias) {
                jumpToDetail(findDevice)
            }
        }
        binding.mTvDelete.setOnClickListener {
            // Acts on whatever the pinned header shows. An aliasCate of "16" selects code 553, and
            // any other value selects 551.
            val findDevice = binding.mLLHeader.tag as? Device ?: return@setOnClickListener
            showDeleteDialog(
                findDevice.aliasId,
                if (findDevice.aliasCate == "16") 553 else 551
            )
        }
        binding.mRvAlias.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //获取可视的第一个view
                val topView = recyclerView.findChildViewUnder(0f, 1f)
                topView?.let {
                    // The alias text and the delete visibility are rewritten only when the top
                    // row's Device differs from the pinned one, compared with equals, or when no
                    // Device is pinned yet.
                    if (binding.mLLHeader.tag == null || binding.mLLHeader.tag != it.tag) {
                        binding.mLLHeader.tag = it.tag
                        binding.mTvAlias.text = (it.tag as Device).aliasShow
                        binding.mTvDelete.visibility =
                            if ((it.tag as Device).hasAlias) View.VISIBLE else View.INVISIBLE
                    }
                }

                //获取可视的第一个view 的下一个view
                val childAdapterPosition = recyclerView.findChildViewUnder(0f, binding.mLLHeader.height + 1f)
                childAdapterPosition?.let {
                    val findDevice = it.tag as Device
                    if (findDevice.first) {
                        if (it.top > 0) {
                            // Example: the header is 40 px high and the next group's first row has
                            // its top at 25, so translationY is -15. When the row's top is 0 or
                            // less, or the row does not start a group, the header rests at 0.
                            binding.mLLHeader.translationY = (it.top - binding.mLLHeader.height).toFloat()
                        } else {
                            binding.mLLHeader.translationY = 0f
                        }
                    } else {
                        binding.mLLHeader.translationY = 0f
                    }
                }
            }
        })
        // A tap on the header inside a row opens the alias screen, but only for rows that belong
        // to an alias.
        mAdapter.addOnItemChildClickListener(R.id.ll_header) { _, _, position ->
            val item = mAdapter.items[position]
            if (item.hasAlias) {
                jumpToDetail(item)
            }
        }
        // Uses the same code choice as mTvDelete, but only for rows that belong to an alias.
        mAdapter.addOnItemChildClickListener(R.id.tv_alias_delete) { _, _, position ->
            val item = mAdapter.items[position]
            if (item.hasAlias) {
                showDeleteDialog(
                    item.aliasId,
                    if (item.aliasCate == "16") 553 else 551
                )
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.ll_device) { _, _, position ->
            val item = mAdapter.items[position]
            val hasAlias = item.hasAlias
            // In style 291, a device without an alias opens alias editing with that device filled
            // in. In the other style, every device opens its detail screen.
            if (mStyle == 291) {
                if (hasAlias) {
                    DeviceDetailActivity.start(requireContext(), item.id)
                } else {
                    AliasEditActivity.start(requireContext(), device = item)
                }
            } else {
                DeviceDetailActivity.start(requireContext(), item.id)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_device_delete) { _, _, position ->
            val item = mAdapter.items[position]
            // Devices without an alias get code 552, which deletes the device itself.
            if (!item.hasAlias) {
                showDeleteDialog(item.id, 552)
            }
        }
        // Pull-to-refresh reloads without the loading dialog (the refresh header shows instead),
        // while resume and delete use the default request.
        binding.mRefreshAlias.setOnRefreshListener { model.aliasListRequest(refresh = true) }
    }

    /**
     * Aliases with cate "14" open AddDoorActivity with the Alias from mAliasDevice whose id
     * matches. That value is null when nothing is loaded or no id matches. All other aliases open
     * AliasDetailActivity with the alias id.
     */
    private fun jumpToDetail(findDevice: Device) {
        if (findDevice.aliasCate == "14") {
            AddDoorActivity.start(requireContext(), mAliasDevice
                ?.aliasList
                ?.find { it.id == findDevice.aliasId })
        } else {
            AliasDetailActivity.start(
                requireContext(),
                findDevice.aliasId
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A failed load only stops the refresh indicator; the list keeps its previous contents.
        model.homeBeanErr.observe(viewLifecycleOwner) {
            if (binding.mRefreshAlias.isRefreshing) {
                binding.mRefreshAlias.finishRefresh()
            }
        }

        model.bean.observe(viewLifecycleOwner) { aliasDevice ->
            mAliasDevice = aliasDevice
            // Saving here is what the first onResume of a later instance reads back through
            // SpUtils.getAliasDevice.
            SpUtils.setAliasDeviceData(aliasDevice)
            // Applies the saved position and address to the fresh data before lastTime is
            // recomputed, because the scan below reads the rebuilt adapter rows.
            onDialogItemClick(mCurrentPosition, lastAddress)
            if (binding.mRefreshAlias.isRefreshing) {
                binding.mRefreshAlias.finishRefresh()
            }
            // Reset, then take the maximum over the shown rows. Example: rows at 12:08:00 and
            // 12:10:00 give 12:10:00. If no row has a timestamp, lastTime stays 0 and is shown as
            // the epoch in local time.
            lastTime = 0L
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            mAdapter.items.forEach {
                if (it.timestatus.isNotEmpty()) {
                    val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                    if (lastTime < timeConvert.time) {
                        lastTime = timeConvert.time
                    }
                }
            }
            binding.tvLastTime.text = simpleDateFormat.format(lastTime)
            // Runs again because the counts set inside onDialogItemClick used the previous
            // lastTime.
            changeTimeCount()
        }

        model.deleteAlias.observe(viewLifecycleOwner) {
            // Every deleteAlias result triggers a reload, which then passes through the bean
            // observer.
            model.aliasListRequest()
        }
    }

    /**
     * Writes counts onto the five filter labels using the same time bounds as the buttons. Only
     * rows whose aliasHasDevice is true are counted, while the buttons filter all rows.
     */
    private fun changeTimeCount() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val all = mAdapter.items.filter { it.aliasHasDevice }
        binding.tvTypeAll.text = "全部(${all.size})"

        val m1 = all.filter {
            if (it.timestatus.isNotEmpty()) {
                val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                timeConvert.time > lastTime - 1 * 60 * 1000
            } else {
                false
            }
        }.size
        binding.tvTypeM1.text = "一分($m1)"

        val m2 = all.filter {
            if (it.timestatus.isNotEmpty()) {
                val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                timeConvert.time <= lastTime - 1 * 60 * 1000 && timeConvert.time > lastTime - 3 * 60 * 1000
            } else {
                false
            }
        }.size
        binding.tvTypeM2.text = "三分($m2)"

        val m3 = all.filter {
            if (it.timestatus.isNotEmpty()) {
                val timeConvert = simpleDateFormat.parse(it.timestatus)!!
                timeConvert.time <= lastTime - 3 * 60 * 1000
            } else {
                false
            }
        }.size
        binding.tvTypeM3.text = "超三分($m3)"

        val other = all.filter { it.timestatus.isEmpty() }.size
        binding.tvTypeOther.text = "其他($other)"
    }

    /**
     * Position 0 opens regular alias editing and position 1 opens quick editing.
     */
    private fun showAddSelectDialog() {
        XPopup.Builder(requireContext()).asBottomList(
            null,
            arrayOf(
                "常规添加",
                "快捷添加",
            )
        ) { position: Int, _: String? ->
            when (position) {
                0 -> {
                    AliasEditActivity.start(requireContext())
                }
                1 -> {
                    AliasQuickEditActivity.start(requireContext())
                }
            }
        }.show()
    }

    /**
     * Entries by position: 0 opens the add-alias chooser, 1 device editing, 2 the filter dialog, 3
     * device actions and 4 sensor triggers.
     */
    private fun showOptionsDialog() {
        XPopup.Builder(requireContext()).asBottomList(
            null,
            arrayOf(
                "添加别名",
                "添加设备",
                "筛选设备",
                "设备动作",
                "传感器触发",
            )
        ) { position: Int, _: String? ->
            when (position) {
                0 -> {
                    showAddSelectDialog()
                }
                1 -> {
                    DeviceEditActivity.start(requireContext())
                }
                2 -> {
                    showFilterDialog()
                }
                3 -> {
                    DeviceActionActivity.start(requireContext())
                }
                4 -> {
                    SensorActivity.start(requireContext())
                }
            }
        }.show()
    }

    private fun showFilterDialog() {
        // Builds label and marker pairs. The all entry and each Device.ALL_TYPE_NAME get an empty
        // marker, and each controller gets "ip(name)" with "1". The position sent back to
        // onTypeClick is an index into this list.
        DeviceFilterDialog.Builder()
            .setList(ArrayList<String>().apply {
                add("全部")
                addAll(Device.ALL_TYPE_NAME)
            }.map {
                it to ""
            }.plus(mControllerList.map {
                "${it.ip}(${it.name})" to "1"
            }))
            .build()
            .showDialog(this)
    }

    override fun onTypeClick(position: Int, address: String) {
        // The dialog's address becomes lastAddress, and the position becomes mCurrentPosition.
        onDialogItemClick(position, address)
    }

    // id: 551 deletes an alias, 552 a device, 553 a controller
    private fun showDeleteDialog(aliasOrDeviceId: String, id: Int) {
        XPopup.Builder(requireContext())
            .asConfirm(
                null,
                "您确定要删除操作吗?",
                "取消",
                "确定",
                {
                    // If the id is not 551, 552 or 553, confirming does nothing.
                    when (id) {
                        551 -> model.deleteAlias(aliasOrDeviceId)
                        552 -> model.deleteDevice(aliasOrDeviceId)
                        553 -> model.deleteControl(aliasOrDeviceId)
                    }
                },
                null,
                false,
                R.layout.window_center_impl_confirm
            )
            .show()
    }

    override fun onResume() {
        super.onResume()
        if (mFirst) {
            mFirst = false
            // Only on the first resume, the cached data is drawn before the request below returns.
            SpUtils.getAliasDevice()?.let { aliasDevice ->
                mAliasDevice = aliasDevice
                setAliasAndDevice(aliasDevice.aliasList, aliasDevice.deviceList)
            }
        }
        // Every resume refetches, including returns from the edit and detail screens.
        model.aliasListRequest()
    }

    private fun setAliasAndDevice(aliasList: List<Alias>, deviceList: List<Device>) {
        // formatAliasToDevice turns the aliases and devices into one flat list of adapter rows.
        mAdapter.submitList(mAdapter.formatAliasToDevice(aliasList, deviceList))
        // Clearing the tag makes the scroll listener rewrite the header on its next call, because
        // a null tag always counts as changed.
        binding.mLLHeader.tag = null
        // Visibility depends only on deviceList, so a result with aliases but no standalone
        // devices hides the header.
        binding.mLLHeader.visibility = if (deviceList.isEmpty()) View.INVISIBLE else View.VISIBLE
        // A one-pixel scroll makes the scroll listener run and fill the header for the new rows.
        binding.mRvAlias.scrollBy(0, 1)
    }

    /**
     * Rebuilds the adapter from mAliasDevice for a filter position. Position 0 shows everything, 1
     * to Device.ALL_TYPE.size selects Device.ALL_TYPE[position - 1], and higher positions select
     * mControllerList[position - Device.ALL_TYPE.size - 1]. Example: with 10 types, position 11
     * means the first controller.
     */
    private fun onDialogItemClick(position: Int, address: String = "") {
        lastAddress = address
        mAliasDevice?.let {
            val mAliasList = it.aliasList
            // Clears first on every device before rebuilding; the scroll listener reads this flag
            // to push the header.
            mAliasList.forEach { alias ->
                alias.deviceList.forEach { device ->
                    device.first = false
                }
            }
            val mDeviceList = it.deviceList
            mDeviceList.forEach { device ->
                device.first = false
            }

            // Saved before filtering so that reloads and the recency buttons use it again.
            mCurrentPosition = position
            when (position) {
                //展示全部
                0 -> {
                    setAliasAndDevice(mAliasList, mDeviceList)
                }
                in 1..Device.ALL_TYPE.size -> {
                    val type = Device.ALL_TYPE[position - 1]
                    val returnAliases = ArrayList<Alias>()
                    val returnDevices = ArrayList<Device>()
                    // Types "5", "11", "8" and "9" match aliases by a fixed Alias category
                    // constant. Types "16", "17", "23" and "24" match aliases whose cate equals
                    // the type string. Any other type keeps aliases that contain a device of that
                    // type. Matching aliases are kept whole, with all their devices.
                    when (type) {
                        "5" -> {
                            mAliasList.forEach { alias ->
                                if (alias.cate == Alias.TYPE_CURTAINS) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                        "11" -> {
                            mAliasList.forEach { alias ->
                                if (alias.cate == Alias.TYPE_AMMETER) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                        "8" -> {
                            mAliasList.forEach { alias ->
                                if (alias.cate == Alias.TYPE_LIGHT_SCR) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                        "9" -> {
                            mAliasList.forEach { alias ->
                                if (alias.cate == Alias.TYPE_LIGHT_10V) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                        "16",
                        "17",
                        "23",
                        "24" -> {
                            mAliasList.forEach { alias ->
                                if (alias.cate == type) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                        else -> {
                            mAliasList.forEach { alias ->
                                val find = alias.deviceList.find { device ->
                                    device.type == type
                                }
                                if (find != null) {
                                    returnAliases.add(alias)
                                }
                            }
                        }
                    }

                    // Standalone devices are matched by device type, whichever rule chose the
                    // aliases.
                    mDeviceList.forEach { device ->
                        if (device.type == type) {
                            returnDevices.add(device)
                        }
                    }
                    setAliasAndDevice(returnAliases, returnDevices)
                    changeTimeCount()
                    // Returns after updating the counts itself, so the shared changeTimeCount at
                    // the end runs only for the other branches.
                    return
                }
                else -> {
                    // A position past the end of mControllerList makes this lookup throw.
                    val controller = mControllerList[position - Device.ALL_TYPE.size - 1]
                    val returnAliases = ArrayList<Alias>()
                    val returnDevices = ArrayList<Device>()
                    mAliasList.forEach {
                        // A device matches when it is on this controller and either no address is
                        // chosen or its deviceAddress equals lastAddress.
                        val find = it.deviceList.filter { device ->
                            device.controller == controller.id &&
                                    (lastAddress.isEmpty() || device.deviceAddress == lastAddress)
                        }
                        if (find.isNotEmpty()) {
                            // Here each matching alias is added as aliasCopy(find), built only
                            // from the matching devices, instead of the whole alias.
                            val copy = it.aliasCopy(find)
                            returnAliases.add(copy)
                        }
                    }
                    mDeviceList.forEach { device ->
                        if (device.controller == controller.id &&
                            (lastAddress.isEmpty() || device.deviceAddress == lastAddress)
                        ) {
                            returnDevices.add(device)
                        }
                    }
                    // The controller result is applied, then the counts are updated by the
                    // changeTimeCount call below.
                    setAliasAndDevice(returnAliases, returnDevices)
                }
            }
            changeTimeCount()
        }
    }

}
