/*
 * Shows the saved settings of one automation and lets the user delete it or go on to edit it. The
 * automation id and type come in through Intent extras and are stored on the view model. On each
 * resume the screen loads whatever the view model still lacks (sensor levels, rooms, visitor list)
 * and then the automation detail. The detail observer turns that data into device tiles, a list of
 * rooms grouped by device, and the trigger, time, lightness, music, count and alert rows. Device
 * and room names come from model.roomList, so the detail must be bound after the rooms are loaded.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.EditActionAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasWithRoom
import com.jalvevex.homekit.bean.AutoEditRoom
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityEditAutoActionBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getOrEmpty
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class EditAutoActionActivity : BaseActivity<ActivityEditAutoActionBinding, EditAutoActionVM>() {

    /**
     * When false, the room list shows only the first room; the expand row flips it and rebuilds
     * the list.
     */
    private var isExpand: Boolean = false

    private val mAdapter: Adapter = Adapter()
    private val mUacAdapter: UacAdapter = UacAdapter()
    private val mActionAdapter = EditActionAdapter()

    /**
     * Both selection screens are started through this launcher, so a RESULT_OK return reloads the
     * detail and any change made there shows here.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            model.getAutoDetail()
        }
    }

    override val model: EditAutoActionVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val init = ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
        init.titleBar(binding.title.llTitleBg).init()

        // The title depends on model.autoType as set from the extras; the detail observer may
        // later change autoType, but the title is not set again.
        when (model.autoType) {
            "2" -> {
                binding.title.tvTitle.setText(R.string.automation_select_action_title)
            }

            "scene" -> {
                binding.title.tvTitle.setText(R.string.dialog_automation_type_scene)
            }

            else -> {
                binding.title.tvTitle.setText(R.string.automation_select_sensor_title)
            }
        }

        binding.title.tvTitleRight.text = "删除"
        // Three lists: action device tiles in four columns, one row per room with its devices, and
        // the UAC entries in four columns with an empty placeholder layout.
        binding.rvAction.layoutManager = GridLayoutManager(this@EditAutoActionActivity, 4)
        binding.rvAction.adapter = mActionAdapter
        binding.rv.layoutManager = LinearLayoutManager(this@EditAutoActionActivity)
        binding.rv.adapter = mAdapter
        binding.rvUac.layoutManager = QuickGridLayoutManager(this@EditAutoActionActivity, 4)
        binding.rvUac.adapter = mUacAdapter
        mUacAdapter.isEmptyViewEnable = true
        mUacAdapter.setEmptyViewLayout(
            this@EditAutoActionActivity, R.layout.empty_body_sensor_selected
        )
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        with(model) {
            // The keys match the extras written by start() in the companion object.
            autoId = bundle.getStringOrDefault("key_auto_id")
            autoType = bundle.getStringOrDefault("key_auto_type")
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts at most one request and returns. Types "4" and "5" need sensor
        // levels, then rooms, then the detail. Type "3" calls requestVisitorList while roomList is
        // empty. Any other type needs rooms, then the detail. The detail is fetched only once
        // nothing earlier in that order is missing.
        when (model.autoType) {
            "4", "5" -> {
                if (model.sensorLevel.value == null) {
                    model.getSensorLevel()
                    return
                }
                if (model.roomList.isEmpty()) {
                    model.getRoomList()
                    return
                }
                model.getAutoDetail()
                return
            }

            "3" -> {
                if (model.roomList.isEmpty()) {
                    model.requestVisitorList()
                    return
                }
                model.getAutoDetail()
                return
            }
        }

        when {
            model.roomList.isEmpty() -> {
                model.getRoomList()
                return
            }

            else -> {
                model.getAutoDetail()
            }
        }
    }

    /**
     * Rebuilds the room list from model.listData. The expand row shows only with two or more
     * rooms. Its label carries the room count, e.g. three rooms give "3个房间". When collapsed, only
     * the first room is submitted.
     */
    fun notifyAdapterDataChanged() {
        val listData = model.listData
        binding.llExpand.visibility = if (listData.size > 1) View.VISIBLE else View.GONE
        binding.ivExpand.isSelected = isExpand
        binding.tvExpand.text = "${listData.size}个房间"
        when {
            // The empty case must come first, because subList(0, 1) throws on an empty list.
            listData.isEmpty() -> {
                mAdapter.submitList(listData.toList())
            }

            isExpand -> {
                // toList() submits a snapshot, so later clear() and add() calls on model.listData
                // do not change the list the adapter holds.
                mAdapter.submitList(listData.toList())
            }

            else -> {
                mAdapter.submitList(listData.subList(0, 1).toList())
            }
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.llExpand.setOnSingleClickListener {
            isExpand = isExpand.not()
            notifyAdapterDataChanged()
        }

        // Deleting asks for confirmation first. model.deleteAuto() runs only on confirm, and the
        // screen closes when deleteFlag emits.
        binding.title.tvTitleRight.setOnSingleClickListener {
            XPopup.Builder(this).asConfirm(
                null,
                "您确定要删除该自动化吗?",
                "取消",
                "确认",
                {
                    model.deleteAuto()
                },
                null,
                false,
                R.layout.window_center_impl_confirm
            ).show()
        }

        // Nothing happens until detailBean has a value. Scene automations go to AutoSelectActivity
        // and all other types go to AutoSensorSelectActivity, both with the loaded detail.
        binding.mTvNext.setOnSingleClickListener {
            model.run {
                detailBean.value?.let {
                    if (autoType == "scene") {
                        AutoSelectActivity.start(
                            this@EditAutoActionActivity, launcher, true, "scene", it
                        )
                    } else {
                        AutoSensorSelectActivity.start(
                            this@EditAutoActionActivity, launcher, autoType, it
                        )
                    }

                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Except for scenes, autoType is replaced by the type from the loaded detail, so the
        // branch below follows the server value rather than the extra. "scene" is kept because the
        // detail would otherwise overwrite it.
        model.detailBean.observe(this) { bean ->
            if (model.autoType != "scene") {
                model.autoType = bean.type
            }
            // Every branch calls initAutoDeviceView before initAutoMusicView, because the type "3"
            // path reads model.listData, which initAutoDeviceView fills.
            when(model.autoType) {
                "scene" -> {
                    initSceneDevice(bean)
                    hideBodyView()
                    initAutoDeviceView(bean.timeAliasInfo)
                    initAutoMusicView(bean)
                }
                // 人体
                "3" -> {
                    initActionDeviceByBody(bean)
                    // For type "3", the rooms and devices come from the first body sensor's
                    // aliasInfo. If that list is empty, the room list is not rebuilt.
                    bean.bodySensorDetail.firstOrNull()?.aliasInfo?.let { initAutoDeviceView(it) }
                    initAutoMusicView(bean)
                }
                "2" -> {
                    initActionDeviceByAction(bean)
                    hideBodyView()
                    initAutoDeviceView(bean.timeAliasInfo)
                    initAutoMusicView(bean)
                }
                else -> {
                    initActionDeviceBySensor(bean)
                    hideBodyView()
                    initAutoDeviceView(bean.timeAliasInfo)
                    initAutoMusicView(bean)
                }
            }

        }

        model.deleteFlag.observe(this) {
            finish()
        }
    }

    /**
     * Shows a single scene tile and hides the single-device card and the trigger row.
     */
    fun initSceneDevice(bean: AutomationDetail) {
        binding.tvActionDeviceRoom.setGone(true)
        binding.sclActionDevice.setGone(true)
        val touch = bean.touch
        // Takes the text after "room-none:". For example, "room-none:abc" gives "abc". If the
        // prefix is missing, substringAfter returns the whole touch string.
        val right = touch.substringAfter("room-none:")
        // "dev-none" means there is no device, so the device title and tile list are hidden.
        if (right == "dev-none") {
            binding.tvRootDateTitle.setGone(true)
            binding.rvAction.setGone(true)
        } else {
            binding.tvRootDateTitle.setGone(false)
            binding.tvRootDateTitle.setText(R.string.automation_select_device)
            binding.rvAction.setGone(false)
            mActionAdapter.submitList(listOf(AutomationSelectEntity.newScene(right)))
        }
        binding.llTrigger.visibility = View.GONE
    }


    // 关联开启的设备
    fun initActionDeviceByAction(bean: AutomationDetail) {
        binding.tvRootDateTitle.setText(R.string.automation_select_associate_open_desc)
        binding.llNumber.setGone(true)
        binding.tvActionDeviceStatusTitle.setGone(true)
        binding.tvActionDeviceStatus.setGone(true)
        binding.tvActionDeviceRoom.setGone(true)
        binding.sclActionDevice.setGone(true)

        binding.rvAction.setGone(false)
        val tempList = mutableListOf<AutomationSelectEntity>()
        bean.actionDevices.map { entity ->

            var room: Room? = null

            // 先匹配一级房间，再匹配其子房间
            for (it in model.roomList) {
                if (it.id == entity.roomId) {
                    room = it
                    break
                }

                room = it.childRoomList.find { vis ->
                    vis.id == entity.roomId
                }
                if (room != null) break
            }

            if (room == null) {
                return@map
            }

            // The alias is looked up in the matched room's aliasList by the action device id.
            val alias = room?.run {
                var tempAlias = aliasList.find { alias ->
                    alias.id == entity.id
                }
                tempAlias
            }

            var vm: AutomationSelectEntity? = null

            if (alias == null) {
                return@map
            }

            // The alias flags and category choose the tile factory. For example, TYPE_WATER_PUMP
            // uses newBreaker. Each tile gets the alias and room ids and names plus the saved
            // status.
            vm = when {
                alias.isLight -> {
                    AutomationSelectEntity.newLight(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )

                }

                alias.isLight2 -> {
                    AutomationSelectEntity.newLight2(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.isCurtains -> {
                    AutomationSelectEntity.newCurtains(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.cate == Alias.TYPE_MCS_DOOR -> {
                    AutomationSelectEntity.newMcsDoor(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.cate == Alias.TYPE_MCS_WINDOW -> {
                    AutomationSelectEntity.newMcsWindow(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.cate == Alias.TYPE_Third_device -> {
                    AutomationSelectEntity.newThirdDevice(
                        alias.id, alias.name, room.id, room.name, entity.status,
                    )
                }

                alias.cate == Alias.TYPE_WATER_PUMP -> {
                    AutomationSelectEntity.newBreaker(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.cate == Alias.TYPE_BLOWER -> {
                    AutomationSelectEntity.newBlower(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                alias.cate == Alias.TYPE_SPRAY -> {
                    AutomationSelectEntity.newSpray(
                        alias.id, alias.name, room.id, room.name, entity.status
                    )
                }

                else -> null
            }

            vm?.let(tempList::add)
        }

        mActionAdapter.submitList(tempList)
    }


    // 传感器关联的设备
    fun initActionDeviceBySensor(bean: AutomationDetail) {
        binding.tvRootDateTitle.setText(R.string.automation_action_sensor_title)
        binding.tvActionDeviceRoom.setGone(true)
        binding.sclActionDevice.setGone(true)

        binding.rvAction.setGone(false)
        val tempList = mutableListOf<AutomationSelectEntity>()
        val actionSensor = bean.actionSensor
        val roomId = actionSensor.roomId
        val deviceId = actionSensor.id
        val status = actionSensor.status

        var room: Room? = null

        for (it in model.roomList) {
            if (it.id == roomId) {
                room = it
                break
            }

            room = it.childRoomList.find { vis ->
                vis.id == roomId
            }
            if (room != null) break
        }

        if (room != null) {
            var device = room?.run {
                deviceList.find { dev ->
                    dev.id == deviceId
                }
            }

            var vm: AutomationSelectEntity? = null
            vm = device?.run {
                // The first matching sensor flag picks the factory, so a device with more than one
                // flag gets the first type listed. If no flag matches, no tile is made.
                when {
                    isBody -> {
                        AutomationSelectEntity.newBodySensor(id, room.id, room.name)
                    }

                    isGas -> {
                        AutomationSelectEntity.newGasSensor(id, room.id, room.name)
                    }

                    isWater() -> {
                        AutomationSelectEntity.newWaterSensor(id, room.id, room.name)
                    }

                    isSmoke -> {
                        AutomationSelectEntity.newSmokeSensor(id, room.id, room.name)
                    }

                    isTemperature -> {
                        AutomationSelectEntity.newTemSensor(id, room.id, room.name)
                    }

                    isHumidity -> {
                        AutomationSelectEntity.newHumSensor(id, room.id, room.name)
                    }

                    isLightness -> {
                        AutomationSelectEntity.newLightnessSensor(
                            id, room.id, room.name
                        )
                    }

                    else -> null
                }
            }

            vm?.let(tempList::add)

            // If no tile results, the method returns before submitList, so the adapter keeps
            // whatever it last showed.
            if (vm == null) return

            // 燃气、烟雾传感器显示预警值
            if (vm.type == "3" && (vm.childType == "5" || vm.childType == "4")) {
                binding.tvActionDeviceStatusTitle.visibility = View.VISIBLE
                binding.tvActionDeviceStatus.visibility = View.VISIBLE
                val secondStatus = status.split("@")
                binding.tvActionDeviceStatusTitle.text =
                    if (vm.childType == "5") "燃气预警值" else "烟雾预警值"

                val statusStr = secondStatus.getOrEmpty(0)
                binding.tvActionDeviceStatus.text =
                    model.sensorLevel.value?.firstOrNull { it.id == statusStr }?.name.orEmpty()

            } else {
                binding.tvActionDeviceStatusTitle.setGone(true)
                binding.tvActionDeviceStatus.setGone(true)
            }

            // Child types "7", "8" and "9" show the number row with its title. Any other child
            // type hides the row.
            if (vm.childType == "7" || vm.childType == "8" || vm.childType == "9") {
                binding.llNumber.visibility = View.VISIBLE
                when (vm.childType) {
                    "7" -> binding.tvNumberTitle.setText("温度")
                    "8" -> binding.tvNumberTitle.setText("湿度")
                    "9" -> binding.tvNumberTitle.setText("照度")
                }

            } else {
                binding.llNumber.visibility = View.GONE
            }

            // sensor@数值@比较符
            val secondStatus = status.substringAfter("sensor@").split("@")
            if (secondStatus.size == 2) {

                // The unit is read back from the number title text, so it follows whatever
                // tvNumberTitle currently shows. For example, a temperature title gives "℃".
                val unit = when {
                    binding.tvNumberTitle.text.toString().contains("温度") -> {
                        "℃"
                    }

                    binding.tvNumberTitle.text.toString().contains("湿度") -> {
                        "%"
                    }

                    binding.tvNumberTitle.text.toString().contains("照度") -> {
                        "lx"
                    }

                    binding.tvNumberTitle.text.toString().contains("氨气") || binding.tvNumberTitle.text.toString()
                        .contains("二氧化碳") -> {
                        "ppm"
                    }

                    else -> ""
                }

                binding.tvNumber.text = buildString {
                    // ">=" reads as higher than and any other comparator as lower than.
                    // "sensor@25@>=" under a temperature title becomes "高于25℃".
                    append(if (secondStatus.getOrEmpty(1) == ">=") "高于" else "低于")
                    append(secondStatus.getOrEmpty(0))
                    append(unit)
                }
            }

            binding.llTrigger.visibility = View.GONE
        }
        mActionAdapter.submitList(tempList)
    }

    /**
     * Fills the time, lightness and trigger rows in a way that depends on autoType, then fills the
     * music, count, SMS, voice and warning rows shared by all types.
     */
    fun initAutoMusicView(bean: AutomationDetail) {
        when {
            model.autoType == "3" -> {
                // The time setting row shows only if some room in model.listData holds a light
                // tile.
                binding.llTimeSetting.setGone(model.listData.find { room ->
                    room.list.find { item ->
                        item.isLight
                    } != null
                } == null)

                binding.ivSwitch.isSelected = bean.closeTime == "1"
                // The start and end times show only when the detail reports the light-closed
                // option.
                if (bean.hasLightClosed()) {
                    binding.llLightTime.visibility = View.VISIBLE
                    binding.tvTimeStart.text = bean.startTime
                    binding.tvTimeEnd.text = bean.endTime
                } else {
                    binding.llLightTime.visibility = View.GONE
                }

                // sensor@设备id@数值@比较符
                if (bean.hasLightSensor()) {
                    binding.llLightnessSetting.setGone(false)
                    // The touch string is parsed as id, value and comparator after "sensor@". For
                    // example, "sensor@dev-9@300@>=" gives id "dev-9", value "300" and comparator
                    // ">=". Only top-level rooms are searched for the sensor's room name.
                    val lightnessSensor = bean.touch.substringAfter("sensor@").split("@")
                    binding.tvLightnessDeviceId.text = getLightnessSensorIdStr(lightnessSensor[0])
                    binding.tvLightnessNumber.text =
                        getLightnessString(lightnessSensor[2], lightnessSensor[1])
                    model.roomList.find {
                        it.deviceList.find { dev ->
                            dev.id == lightnessSensor[0]
                        } != null
                    }?.run {
                        binding.tvLightnessRoomName.text = name
                    }
                } else {
                    binding.llLightnessSetting.setGone(true)
                }

                // The trigger row shows only when there is at least one condition.
                // isSensorStatusOr picks whether any one condition or all conditions must hold.
                if (!bean.hasLightClosed() && !bean.hasLightSensor()) {
                    binding.llTrigger.visibility = View.GONE
                } else {
                    binding.llTrigger.visibility = View.VISIBLE
                    binding.tvTrigger.text = if (bean.isSensorStatusOr) "单一满足" else "全部满足"
                }
            }

            model.autoType == "2" -> {
                // 各触发条件以 @@ 分隔，按下标与 actionDevices 对应
                val status = bean.touchStatus
                val statusList = status.split("@@")

                val actionDevices = bean.actionDevices

                binding.llTimeSetting.setGone(true)
                binding.llTrigger.visibility = View.VISIBLE
                if (statusList.isNotEmpty()) {
                    // The first "alias-" device's status decides the trigger mode. A status
                    // without "and" means a single condition is enough.
                    val indexBody = actionDevices.indexOfFirst {
                        it.id.startsWith("alias-")
                    }
                    if (indexBody > -1) {
                        val it = statusList[indexBody]
                        binding.tvTrigger.text = if (it.contains("and").not()) "单一满足" else "全部满足"
                    }
                }

                // indexOfFirst returns -1 when there is no "Time" device, and getOrNull(-1) then
                // gives null, which hides the time row.
                val indexNight = actionDevices.indexOfFirst {
                    it.roomId == "Time"
                }
                val night = statusList.getOrNull(indexNight)
                if (night != null) {
                    binding.llLightTime.setGone(false)
                    // For a status such as "x==&18:00-06:00&y", begin is "18:00" and end is
                    // "06:00". Both cuts use the first "-" and "&" in the string.
                    val begin = night.substringAfter("==&").substringBefore("-")
                    val end = night.substringAfter("-").substringBefore("&")
                    binding.tvTimeStart.text = begin
                    binding.tvTimeEnd.text = end
                } else {
                    binding.llLightTime.setGone(true)
                }


                val indexLightness = actionDevices.indexOfFirst {
                    it.id.startsWith("dev-")
                }
                // The first "dev-" device is the lightness sensor. Its status splits on "&" into
                // comparator and value. For example, ">=&300" passes ">=" and "300" to
                // getLightnessString.
                val lightnessSensor = statusList.getOrNull(indexLightness)
                if (lightnessSensor != null) {
                    binding.llLightnessSetting.setGone(false)
                    val secondStatus = lightnessSensor.split("&")
                    val lightnessSensorId = actionDevices.getOrNull(indexLightness)?.id.orEmpty()
                    binding.tvLightnessDeviceId.text = getLightnessSensorIdStr(lightnessSensorId)
                    binding.tvLightnessNumber.text = getLightnessString(
                        secondStatus.getOrEmpty(0), secondStatus.getOrEmpty(1)
                    )

                    model.roomList.find {
                        it.deviceList.find { dev ->
                            dev.id == lightnessSensorId
                        } != null
                    }?.run {
                        binding.tvLightnessRoomName.text = name
                    }
                } else {
                    binding.llLightnessSetting.setGone(true)
                }
            }

            else -> {
                binding.llTimeSetting.setGone(true)
                binding.llLightTime.setGone(true)
                binding.llLightnessSetting.setGone(true)
                // For any type other than "2" and "3", the time and lightness rows are hidden; the
                // trigger row is also hidden when autoType is "1" or "scene".
                if (model.autoType == "2" || model.autoType == "1" || model.autoType == "scene") {
                    binding.llTrigger.setGone(true)
                }
            }
        }

        // The music row shows the name that getUrlName gives for the music value, and is hidden
        // when music is null or empty.
        if (bean.music.isNullOrEmpty().not()) {
            binding.tvMusicTitle.visibility = View.VISIBLE
            binding.tvMusic.visibility = View.VISIBLE
            binding.tvMusic.text = bean.music?.getUrlName().orEmpty()
        } else {
            binding.tvMusicTitle.visibility = View.GONE
            binding.tvMusic.visibility = View.GONE
        }

        if (bean.num.isEmpty()) {
            binding.tvCountTitle.visibility = View.GONE
            binding.tvCount.visibility = View.GONE
        } else {
            binding.tvCountTitle.visibility = View.VISIBLE
            binding.tvCount.visibility = View.VISIBLE
            // Counts 1 to 3 are written out as words. Any other value is shown as the number
            // followed by "次", for example "5次".
            binding.tvCount.text = when (bean.num) {
                "1" -> "一次"
                "2" -> "二次"
                "3" -> "三次"
                else -> "${bean.num}次"
            }

        }

        // An empty SMS or voice value shows "否", the no marker.
        binding.tvSms.text = bean.sms.ifEmpty { "否" }
        binding.tvVoice.text = bean.voice.ifEmpty { "否" }
        binding.tvWarning.text = if (bean.isWarning) "是" else "否"
    }

    /**
     * Shows the trigger body sensor as a single card, replacing the tile list, plus its state.
     * When the sensor is set to detect presence, it also shows the linked camera and UAC list. The
     * method returns early, leaving those views unchanged, when the sensor's room or device cannot
     * be found.
     */
    fun initActionDeviceByBody(bean: AutomationDetail) {
        binding.tvRootDateTitle.setText(R.string.automation_action_sensor_title)
        binding.llNumber.setGone(true)
        binding.tvActionDeviceStatusTitle.setGone(true)
        binding.tvActionDeviceStatus.setGone(true)

        var room: Room? = null

        for (it in model.roomList) {
            if (it.id == bean.sensorRoomId) {
                room = it
                break
            }

            room = it.childRoomList.find { vis ->
                vis.id == bean.sensorRoomId
            }
            if (room != null) break
        }

        if (room == null) return

        var device = room?.run {
            deviceList.find { dev ->
                dev.id == bean.sensorId
            }
        }

        val vm = device?.run {
            AutomationSelectEntity.newBodySensor(id, name, room.id)
        }

        if (vm == null) return

        binding.tvActionDeviceRoom.setGone(false)
        binding.sclActionDevice.setGone(false)

        binding.rvAction.setGone(true)
        binding.tvActionDeviceRoom.text = room.name
        binding.tvActionDevice.text = vm.text
        binding.ivActionDevice.setImageResource(vm.image)


        binding.sclActionDevice.isSelected = true
        binding.ivActionDevice.imageTintList = null
        binding.tvActionDeviceStatusTitle.visibility = View.VISIBLE
        binding.tvActionDeviceStatus.visibility = View.VISIBLE
        binding.tvActionDeviceStatus.text = if (bean.isBodySensorOpen()) "检测到有人" else "人员离开"

        if (bean.isBodySensorOpen()) {
            binding.tvActionCameraTitle.setGone(false)
            binding.tvActionUacTitle.setGone(false)
            binding.rvUac.setGone(false)
            // An empty cameraId shows the empty-camera placeholder instead of the camera card. The
            // camera name comes from model.cameraList and is blank if the id is not there.
            if (bean.roomCameraUac.cameraId.isNotEmpty()) {
                binding.sclActionCamera.setGone(false)
                binding.llEmptyCamera.setGone(true)
                val cameraName =
                    model.cameraList.find { it.id == bean.roomCameraUac.cameraId }?.name.orEmpty()
                binding.tvActionCamera.text = cameraName
            } else {
                binding.sclActionCamera.setGone(true)
                binding.llEmptyCamera.setGone(false)
            }

            val audioList = bean.roomCameraUac.entityList
            // Each audio entry takes the name of the matching model.uacList item. An entry that
            // already has text stops scanning at the first uac that does not match, so it is
            // renamed only when its match comes first.
            audioList.forEachIndexed { index, value ->
                for (uac in model.uacList) {
                    if (uac.id == value.id) {
                        value.text = uac.name
                        break
                    } else {
                        if (audioList[index].text.isNotEmpty()) {
                            break
                        }
                    }
                }
            }
            mUacAdapter.submitList(audioList)
        } else {
            binding.tvActionCameraTitle.setGone(true)
            binding.tvActionUacTitle.setGone(true)
            binding.sclActionCamera.setGone(true)
            binding.rvUac.setGone(true)
        }
    }

    /**
     * Hides the camera and UAC views that only the body sensor path shows.
     */
    fun hideBodyView() {
        binding.tvActionCameraTitle.setGone(true)
        binding.llEmptyCamera.setGone(true)
        binding.sclActionCamera.setGone(true)
        binding.tvActionUacTitle.setGone(true)
        binding.rvUac.setGone(true)
    }

    /**
     * Rebuilds model.listData from the given room and device pairs and then refreshes the room
     * list. A pair whose room id matches no room or child room is skipped. A room that matches but
     * has no resolvable devices still adds an empty group.
     */
    fun initAutoDeviceView(lists: List<AliasWithRoom>) {
        model.listData.clear()
        lists.map {
            var room = model.roomList.find { room ->
                room.id == it.roomId
            }

            if (room == null) {
                for (vis in model.roomList) {
                    room = vis.childRoomList.find { child ->
                        child.id == it.roomId
                    }
                    if (room != null) break
                }
            }

            room?.run {
                val autoRoom = AutoEditRoom(name)
                it.alias.forEach { alias ->

                    if (alias.id.startsWith("uac-")) {
                        // Ids starting with "uac-" and "alias-" are resolved against uacList and
                        // aliasList as seen from the matched room. Ids with other prefixes add
                        // nothing.
                        uacList.find { uac ->
                            uac.id == alias.id
                        }?.let {
                            // An audio tile is labelled with the room name plus "音响", not with the
                            // device's own name.
                            autoRoom.list.add(
                                AutomationSelectEntity.newAudio(
                                    it.id, "${name}音响", id, name
                                )
                            )
                        }
                    } else if (alias.id.startsWith("alias-")) {
                        val device = aliasList.find { vis ->
                            vis.id == alias.id
                        }
                        device?.let {
                            // Only these six device kinds get a tile; an alias matching none of
                            // them is left out of the group.
                            when {
                                it.isLight -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newLight(
                                            alias.id,
                                            it.name,
                                            id,
                                            name,
                                            alias.status
                                        )
                                    )
                                }

                                it.isLight2 -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newLight2(
                                            alias.id,
                                            it.name,
                                            id,
                                            name,
                                            alias.status
                                        )
                                    )
                                }

                                it.isCurtains -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newCurtains(
                                            alias.id,
                                            it.name,
                                            id,
                                            name,
                                            alias.status
                                        )
                                    )
                                }

                                it.isWaterPump -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newBreaker(
                                            alias.id,
                                            it.name,
                                            id,
                                            name,
                                            alias.status
                                        )
                                    )
                                }

                                it.isBlower -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newBlower(
                                            alias.id,
                                            it.name,
                                            id,
                                            name,
                                            alias.status
                                        )
                                    )
                                }

                                it.isSpray -> {
                                    autoRoom.list.add(
                                        AutomationSelectEntity.newSpray(
                                            alias.id, it.name, id, name, alias.status
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                model.listData.add(autoRoom)
            }
        }

        notifyAdapterDataChanged()
    }

    /**
     * Builds the device id label shown in both lightness sections.
     */
    fun getLightnessSensorIdStr(lightnessSensorId: String) = "设备id：${lightnessSensorId}"

    /**
     * ">=" picks the high text and any other comparator picks the low text, with the value filled
     * in. For example, (">=", "300") gives the high lightness string with 300.
     */
    private fun getLightnessString(status: String, value: String) = getString(
        if (status == ">=") R.string.lightness_number_high else R.string.lightness_number_low, value
    )

    override fun getViewBinding(): ActivityEditAutoActionBinding =
        ActivityEditAutoActionBinding.inflate(layoutInflater)

    /**
     * Shows each UAC entry's text in one cell.
     */
    class UacAdapter : BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_edit_auto_uac, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, entity: AutomationSelectEntity?
        ) {
            entity?.run { holder.setText(R.id.tv, text) }
        }
    }


    /**
     * One row per room: the room name above a horizontal list of that room's device tiles.
     */
    class Adapter : BaseQuickAdapter<AutoEditRoom, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_automation_select_edit, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, room: AutoEditRoom?
        ) {
            room?.run {
                holder.setText(R.id.tv, name)
                holder.getView<RecyclerView>(R.id.rv).run {
                    layoutManager = LinearLayoutManager(this@Adapter.context, RecyclerView.HORIZONTAL, false)
                    // A new ItemAdapter is created on every bind with the room's current list.
                    adapter = ItemAdapter(list)
                }
            }
        }
    }


    /**
     * Submits the given list at construction, so the nested list is filled as soon as it is
     * attached.
     */
    class ItemAdapter(list: ArrayList<AutomationSelectEntity>) :
        BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
        init {
            submitList(list)
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_item_automation_edit_light, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, entity: AutomationSelectEntity?
        ) {
            entity?.run {
                // Audio tiles always count as on. Otherwise "True" or a positive number means on.
                // For example, "50" is on, while "0" or "False" is off, since a non-number counts
                // as 0.
                val isSelect = if (isAudio) {
                    true
                } else if (status == "True") {
                    true
                } else {
                    (status.toIntOrNull() ?: 0) > 0
                }
                holder.setSelect(R.id.parent, isSelect)
                holder.setText(R.id.tv, text)
                if (isAudio) {
                    // Audio tiles show no on/off label.
                    holder.setText(R.id.tvSwitch, "")
                } else {
                    holder.setText(
                        R.id.tvSwitch,
                        if (isSelect) R.string.automation_setting_open_state else R.string.automation_setting_close_state
                    )
                }
                holder.setImageResource(R.id.iv, image)

                val ivView = holder.getView<ImageView>(R.id.iv)
                // On tiles keep the icon's own colors; off tiles are tinted with the close-state
                // color.
                if (isSelect) {
                    ivView.imageTintList = null
                } else {
                    ivView.imageTintList =
                        Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color)
                }
            }
        }
    }

    companion object {
        /**
         * Writes the same extra keys that initData reads.
         */
        fun start(context: Context, type: String, autoId: String) {
            context.startActivity(Intent(context, EditAutoActionActivity::class.java).apply {
                putExtra("key_auto_type", type)
                putExtra("key_auto_id", autoId)
            })
        }
    }
}
