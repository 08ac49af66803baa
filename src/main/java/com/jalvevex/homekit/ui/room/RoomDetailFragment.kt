/*
 * Shows one room's live state and controls: sensor readings, alarm icons, air conditioner, floor
 * heating, curtains, fresh-air unit, lights, ZigBee door and window status, music and the room
 * scene. The Room comes from the arguments and is drawn at once, and every onResume asks
 * RoomDetailVM for a fresh copy that its room observer draws again. User actions call view-model
 * requests, and the matching LiveData observers then commit or roll back the local Alias state.
 * MQTT events arrive through EventBus, registered in initView and unregistered in onDestroyView,
 * and patch mRoom in place. Each change is pushed to RoomDetailActivity with this fragment's
 * position.
 */
package com.jalvevex.homekit.ui.room

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomDetailLightAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.MusicEventBean
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.SceneModel
import com.jalvevex.homekit.databinding.FragmentRoomDetailBinding
import com.jalvevex.homekit.dialog.CurtainsTimeDialog
import com.jalvevex.homekit.dialog.LightControllerDialog
import com.jalvevex.homekit.dialog.RoomCurtainsListDialog
import com.jalvevex.homekit.dialog.RoomDetailWindModeDialog
import com.jalvevex.homekit.dialog.RoomOptionsDialog
import com.jalvevex.homekit.dialog.RoomSceneDialog
import com.jalvevex.homekit.dialog.ZigBeeDialog
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.ui.base.BaseFragment
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getIntOrDefault
import com.jalvevex.homekit.utils.getOrElse
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setPaddingStatusBar
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.toBase64
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the callback target for the dialogs it opens with showDialog(this): the scene picker
 * calls onRoomSceneChange, the light dialog calls onLightClick, the wind-mode dialog calls
 * onWindModeClick and the curtain-time dialog calls onCurtainsTimeChange.
 */
class RoomDetailFragment : BaseFragment<RoomDetailVM, FragmentRoomDetailBinding>(),
    RoomSceneDialog.OnRoomSceneChangeListener, LightControllerDialog.OnLightClickListener,
    RoomDetailWindModeDialog.OnWindModeClickListener,
    CurtainsTimeDialog.OnCurtainsTimeChangeListener {

    /**
     * Both drawable lists have three levels, indexed 0 to 2: mAirSpeedList by
     * alias.airSpeedPosition, and mFloorHeatingList by the floor-heating seek bar position or the
     * view model's lastHeatingStart, so those values must stay within 0..2.
     */
    companion object {
        // 风速
        val mAirSpeedList = listOf(
            R.drawable.room_detail_air_speed_low_img,
            R.drawable.room_detail_air_speed_middle_img,
            R.drawable.room_detail_air_speed_high_img,
        )

        // 地热
        val mFloorHeatingList = listOf(
            R.drawable.room_detail_floor_heating_low_img,
            R.drawable.room_detail_floor_heating_middle_img,
            R.drawable.room_detail_floor_heating_high_img,
        )

        /**
         * The keys must match the ones initData reads; the room is read back with getSerializable,
         * and the position is forwarded to the activity with every room update.
         */
        fun newInstance(room: Room, position: Int) = RoomDetailFragment().apply {
            arguments = bundleOf(
                "key_room" to room,
                "key_position" to position
            )
        }
    }

    /**
     * Passed to RoomCurtainsListDialog.setId when the curtain list is opened.
     */
    private val dialogCurtainID = 100
    /**
     * Stays -1 until initData reads key_position, and is handed to RoomDetailActivity.setRoomData
     * with every update.
     */
    private var mPosition = -1
    /**
     * True until the first onResume, which then shows the loading variant of the request; it is
     * saved in onSaveInstanceState so a recreated fragment does not show loading again.
     */
    private var mFirst = true

    /**
     * Scoped to this fragment, so request results are delivered only to these observers.
     */
    override val model: RoomDetailVM by viewModels()

    /**
     * Set in initData, replaced whenever model.room emits, and mutated in place by the MQTT
     * handler and the request observers.
     */
    private lateinit var mRoom: Room

    // 数字图标列表
    private val mNumberImageViewList by lazy {
        // Same order as teStringId, teData, exists and exceptionState in setTem, which index all
        // these lists with one shared index.
        listOf(
            binding.mIvTemperature,
            binding.mIvHumidity,
            binding.mIvLightness,
            binding.mIvCurrent,
            binding.mIvVoltage,
            binding.mIvPower
        )
    }

    // 数字列表
    private val mNumberViewList by lazy {
        // Paired by index with mNumberImageViewList, so a sensor's icon and its text are hidden or
        // shown together.
        listOf(
            binding.mTvTemperature,
            binding.mTvHumidity,
            binding.mTvLightness,
            binding.mTvCurrent,
            binding.mTvVoltage,
            binding.mTvPower
        )
    }

    // 烟感 人在 水浸 燃气
    private val mWarningViewList by lazy {
        // setRoomInfo indexes this list by position in room.warningDeviceList and
        // warningListState, so the three orders must match.
        listOf(
            binding.mIvSmoke,
            binding.mIvBody,
            binding.mIvWater,
            binding.mIvGas
        )
    }

    // 空调 地热 窗帘 新风
    private val mAliasViewList by lazy {
        // Indexed by position in room.sortedAliasList; the first three entries go through
        // setVisible, while the last one goes through setGone.
        listOf(
            binding.mLlAir,
            binding.mLlFloorHeating,
            binding.mFlCurtains,
            binding.mLlWind
        )
    }


    // zigBee
    private var zigBeeDialog: ZigBeeDialog? = null

    // 灯
    private val mLightAdapter by lazy {
        // Attached in setLight and filled by setRoomInfo with the sorted pump, asy and light
        // aliases.
        RoomDetailLightAdapter()
    }

    override fun getViewBinding(): FragmentRoomDetailBinding =
        FragmentRoomDetailBinding.inflate(layoutInflater)

    /**
     * 保存数据
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Only mFirst is saved; the room itself is fetched again in onResume.
        super.onSaveInstanceState(outState)
        outState.putBoolean("key_first", mFirst)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A null savedInstanceState means a fresh creation, so the loading request is shown; after
        // a restore, the saved flag decides.
        mFirst = savedInstanceState?.getBoolean("key_first") ?: true
        // API 33 and above use the typed getSerializable; older versions use the untyped call with
        // a safe cast, so a missing or wrong value falls back to an empty Room().
        val room: Room? = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable("key_room", Room::class.java)
        } else {
            bundle?.getSerializable("key_room") as? Room
        }
        mRoom = room ?: Room()
        mPosition = bundle.getIntOrDefault("key_position")
    }

    /**
     * setLight runs before setRoomInfo so the adapter is attached before submitList, and
     * setFloorHeatingOptions runs before it so that the programmatic setProgress is ignored by the
     * listener's fromUser check. setState is false here, so exception highlights from the
     * arguments are not applied until server or MQTT data arrive.
     */
    override fun initView() {
        super.initView()
        // 状态栏高度
        binding.mLlTitle.setPaddingStatusBar()
        // 灯光
        setLight()
        // 地热
        setFloorHeatingOptions()
        // 开始设置房间
        setRoomInfo(room = mRoom, setState = false)
        // 空调
        setAirOptions()
        // ZigBee
        setZigBee()
        // Registered last, after the views are ready; it is matched by the unregister in
        // onDestroyView, since onMqttEvent touches binding.
        EventBus.getDefault().register(this)
    }

    // 点击
    override fun initClickListener() {
        super.initClickListener()
        // 返回
        binding.ivBack.setOnSingleClickListener { requireActivity().finish() }
        // 人在传感器2
        binding.mIvBody.setOnSingleClickListener {
            // Only the second body sensor opens BodySensorActivity; with no bodySensor_2 or a null
            // id, the click does nothing.
            val id = mRoom.bodySensor_2?.id
            id?.let {
                BodySensorActivity.start(requireContext(), it)
            }
        }
        // 右上角图表信息
        binding.ivOptions.setOnSingleClickListener {
            // Builds five comma-separated slots, each holding a name or "0". For example,
            // temperature and humidity sensors, no lightness sensor, and an ammeter whose devices
            // include childType "3" but not "4" give "tem,hum,0,power,0"; with no ammeter, ",0,0"
            // is appended.
            var chartDevices = "${if (mRoom.hasTemperatureSensor) "tem" else "0"}" +
                    ",${if (mRoom.hasHumiditySensor) "hum" else "0"}" +
                    ",${if (mRoom.hasLightnessSensor) "ill" else "0"}"
            chartDevices += mRoom.ammeter?.let {
                // 功率、电流
                val hasPower = it.deviceList.any { device -> device.childType == "3" }
                val hasElect = it.deviceList.any { device -> device.childType == "4" }
                var string =
                    "," + (if (hasPower) "power" else "0") + "," + (if (hasElect) "elect" else "0")
                string
            } ?: ",0,0"
            RoomOptionsDialog.Builder()
                .setRoomId(mRoom.id).setRoomName(mRoom.name)
                .setChartDevices(chartDevices)
                .build()
                .showDialog(this)
        }
        // 空调关闭时的遮罩
        binding.mViewAirMask.setOnSingleClickListener {
            // The mask over a closed unit only offers the confirm popup when the room has an air
            // conditioner; confirming runs the same toggle as the switch icon.
            if (mRoom.air != null) {
                XPopup.Builder(requireContext()).asConfirm(null, "是否开启空调？", null, null, {
                    onAirSwitchClick()
                }, null, false, R.layout.window_center_impl_confirm).show()
            }
        }
        // 空调
        binding.mIvAirSwitch.setOnSingleClickListener {
            // The keyType codes used in this class are 0 switch, 1 mode, 2 temperature and 3
            // speed; each is passed to alias.getAirCommand.
            onAirSwitchClick()
        }
        binding.mIvAirSpeed.setOnSingleClickListener {
            // setAirInfo sets isSelected from airOpen, so speed and mode changes are ignored while
            // the unit is off.
            if (binding.mIvAirSwitch.isSelected) {
                mRoom.air?.let {
                    setAirOptions(
                        alias = it, keyType = 3, status = it.nextAirSpeed
                    )
                }
            }
        }
        binding.mIvAirMode.setOnSingleClickListener {
            if (binding.mIvAirSwitch.isSelected) {
                mRoom.air?.let { air ->
                    setAirOptions(
                        alias = air, keyType = 1, status = air.nextAirMode.value.toString()
                    )
                }
            }
        }
        // 新风模式
        binding.mIvWindMode.setOnSingleClickListener {
            // Places the wind-mode popup 1.5 icon heights above the icon's top in window
            // coordinates; for example, a top of 900 and a height of 60 give an offset of 810.
            val location = IntArray(2)
            binding.mIvWindMode.getLocationInWindow(location)
            RoomDetailWindModeDialog.Builder()
                .setOffsetY((location[1] - binding.mIvWindMode.height * 1.5).toInt())
                .build()
                .showDialog(this)
        }
        // 风速
        binding.mIvWindSpeed.setOnSingleClickListener {
            // Wraps to the start of the list: with three speeds and position 2, the next position
            // is 0. The current position is sent, not the next one, because the setWindPosition
            // observer advances mCurrentWindSpeedPosition by one only after the request succeeds.
            val nextPosition = (mCurrentWindSpeedPosition + 1) % Alias.WIND_SPEED_LIST.size
            val nextStatus = Alias.WIND_SPEED_LIST[nextPosition]
            setWindOptions(status = "$mCurrentWindMode,$nextStatus", position = mCurrentWindSpeedPosition)
        }
        // ZigBee
        binding.llZigBee.setOnSingleClickListener {
            // Anchors the dialog at the row's top in window coordinates, and replaces any dialog
            // already showing so it is rebuilt from the current mcsList.
            val location = IntArray(2)
            binding.llZigBee.getLocationInWindow(location)
            zigBeeDialog?.let { if (it.isAdded) it.dismiss() }
            zigBeeDialog = ZigBeeDialog.Builder()
                .setHouseList(mRoom.mcsList)
                .setOffsetY(location[1])
                .build()
            zigBeeDialog!!.showDialog(this)
        }
        // 房间模式
        binding.ivSceneMode.setOnSingleClickListener {
            // Matches the displayed text against scene names, taking the last match. When nothing
            // matches, as with the no-active placeholder set in changeSceneMode, the picker opens
            // instead; otherwise that scene is posted again.
            val mode = binding.tvSceneMode.text.toString()
            val model = mRoom.sceneModel.lastOrNull { it.sceneName == mode }
            model ?: run {
                showRoomScene()
                return@setOnSingleClickListener
            }
            postSceneMode(model)
        }
        binding.tvSceneMode.setOnSingleClickListener {
            showRoomScene()
        }
        binding.ivSceneModeDown.setOnSingleClickListener {
            showRoomScene()
        }
        // 窗帘
        binding.mFlCurtains.setOnLongClickListener {
            // Only the first curtain's timing can be edited; returning true consumes the long
            // press so it is not also treated as a click.
            if (mRoom.curtains.isNotEmpty()) {
                val id = mRoom.curtains[0].id
                CurtainsTimeDialog.Builder().setAliasId(id).build()
                    .showDialog(this@RoomDetailFragment)
            }
            true
        }
        binding.ivCurtainOpen1.setOnSingleClickListener {
            // Every button targets the first curtain; the third argument, "1" or "2", matches the
            // first or second control row that setRoomInfo shows.
            model.setCurtains(mRoom.curtains[0].id, "True", "1")
        }
        binding.ivCurtainClose1.setOnSingleClickListener {
            model.setCurtains(mRoom.curtains[0].id, "False", "1")
        }
        binding.ivCurtainOpen2.setOnSingleClickListener {
            model.setCurtains(mRoom.curtains[0].id, "True", "2")
        }
        binding.ivCurtainClose2.setOnSingleClickListener {
            model.setCurtains(mRoom.curtains[0].id, "False", "2")
        }
        // 报警场景
        binding.mIvWarning.setOnSingleClickListener {
            // Requests the opposite of the icon's current state, but the icon only flips when the
            // setRoomStatus observer receives the result; without a login, the login screen opens
            // instead.
            if (SpUtils.isLogin()) {
                val status = mRoom.getSettingInfo(!binding.mIvWarning.isSelected)
                model.setRoomStatus(mRoom.id, status, !binding.mIvWarning.isSelected)
            } else {
                LoginActivity.start(requireContext())
            }
        }
    }

    /**
     * Holds the running curtain animation so a new one can cancel it and onPause can end it;
     * onAnimationEnd sets it back to null.
     */
    private var mCurtainsAnimator: ValueAnimator? = null

    // 窗帘动画
    private fun doCurtainsAnimator(time: Int, open: Boolean) {
        // Cancelling first keeps two animators from writing scaleX at the same time; the new one
        // starts from wherever the old one stopped.
        mCurtainsAnimator?.cancel()

        val start = binding.mIvCurtains1.scaleX
        // A scale of 0.18 is the open look and 1.0 the closed look; doCurtainsNoAnim and
        // setRoomInfo use the same values.
        val end = if (open) 0.18f else 1.0f

        // 按剩余的缩放距离折算动画时长，完整开合的缩放距离为 0.82f
        val duration = time * abs(start - end) / 0.82f
        // For example, time 3000 from fully closed (1.0) to open (0.18) lasts 3000 ms, while
        // starting halfway at 0.59 lasts 0.41 / 0.82 × 3000 = 1500 ms.
        mCurtainsAnimator = ValueAnimator.ofFloat(start, end)
        mCurtainsAnimator?.apply {
            this.duration = duration.roundToLong()
            // Both halves share one value; setRoomInfo sets their pivots at the left edge of the
            // first and the right edge of the second, so they shrink toward opposite sides.
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.mIvCurtains1.scaleX = value
                binding.mIvCurtains2.scaleX = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                // Android also calls onAnimationEnd after a cancel, so the cancel at the top of
                // doCurtainsAnimator clears the reference before the new animator is assigned.
                override fun onAnimationEnd(animation: Animator) {
                    mCurtainsAnimator = null
                }
            })
            start()
        }
    }

    /**
     * Fresh-air state changes only in the setWindPosition and setWindMode observers, that is,
     * after the view model reports a result, never on the click itself.
     */
    private var mCurrentWindSpeedPosition: Int = 0
    private var mCurrentWindMode: String = "False,${Alias.WIND_MODE_LIST[0]}"
    private var mCurrentWindSpeed: String = Alias.WIND_SPEED_LIST[mCurrentWindSpeedPosition]

    /**
     * 新风
     */
    private fun setWindOptions(status: String, position: Int) {
        // Sends "c,<device id>,<device data>,<status>" in Base64 to the controller key, using the
        // fourth device of the wind alias. With fewer than four devices, a toast is shown and
        // nothing is sent; position is passed through for the observer.
        val alias = mRoom.wind ?: return
        if (alias.deviceList.size < 4) {
            ToastUtils.show("设备信息错误")
            return
        }

        val key = alias.controller
        val devInfoAlias = alias.deviceList[3]
        val value = "c,${devInfoAlias.id},${devInfoAlias.data},$status"
        model.setWindSpeed(key, value.toBase64(), position)
    }

    // 空调开关
    private fun onAirSwitchClick() {
        // Sends the opposite of airOpen: "False" for an open unit, "True" for a closed one.
        val alias = mRoom.air ?: return
        setAirOptions(alias = alias, keyType = 0, status = if (alias.airOpen) "False" else "True")
    }

    override fun initObserve() {
        super.initObserve()
        // 房间模式
        model.scene.observe(viewLifecycleOwner) {
            // Ignores the emitted value and draws mRoom.sceneModel again.
            changeSceneMode(mRoom.sceneModel)
        }
        // 灯光
        model.light.observe(viewLifecycleOwner) { alias ->
            alias.open = !alias.open
            // Flips the emitted alias's open flag and redraws the row at model.lightPosition,
            // which lightChangeRequest received from setLight.
            mLightAdapter.notifyItemChangedEmptyBundle(model.lightPosition)
        }
        // 地热
        model.setHeating.observe(viewLifecycleOwner) {
            // A result of 1 commits model.lastHeatingMode to the floor-heating alias; any other
            // result, including null, puts the seek bar and icon back at model.lastHeatingStart.
            if (it != null && it == 1) {
                (mRoom.floorHeating ?: return@observe).status = model.lastHeatingMode
            } else {
                binding.mSeekBarFloorHeating.setProgress(model.lastHeatingStart.toFloat())
                binding.mIvFloorHeating.setImageResource(mFloorHeatingList[model.lastHeatingStart])
            }
        }
        // 空调
        model.setAir.observe(viewLifecycleOwner) {
            // On success, if the requested status's second field is "66", the alias keeps its own
            // temperature in the third slot and the requested third field becomes the room's
            // temperatureSetting (default "23"). For example, "True,66,25,2" gives the alias
            // "True,66,<current>,2" and the room "25".
            if (it != null && it == 1) {
                model.lastAir?.let { alias ->
                    val toList = model.lastAirStatus.split(",")
                    if (toList[1] == "66") {
                        alias.status = "${toList[0]},66,${alias.getAirTemperature()},${toList[3]}"
                        mRoom.temperatureSetting = toList.getOrElse(2, "23")
                    } else {
                        alias.status = model.lastAirStatus
                    }
                    setAirInfo(alias)
                }
            } else {
                // Only seek-bar commands pass a start of zero or more, since other callers use the
                // default -1, so only a failed drag moves the bar back.
                if (model.lastStartValue >= 0)
                    binding.mAirSeekBar.value = model.lastStartValue
            }
        }
        // 风速
        model.setWindPosition.observe(viewLifecycleOwner) {
            // Advances by exactly one step, the same computation the click made, because the
            // emitted value is not read.
            val nextPosition: Int = (mCurrentWindSpeedPosition + 1) % Alias.WIND_SPEED_LIST.size
            val nextStatus: String = Alias.WIND_SPEED_LIST[nextPosition]
            val nextImage: Int = Alias.WIND_SPEED_IMAGE_LIST[nextPosition]
            mCurrentWindSpeedPosition = nextPosition
            mCurrentWindSpeed = nextStatus
            binding.mIvWindSpeed.setImageResource(nextImage)
        }
        model.setWindMode.observe(viewLifecycleOwner) {
            mCurrentWindMode = it
            binding.mIvWindMode.setImageResource(model.modeImg)
        }
        // 房间信息
        model.room.observe(viewLifecycleOwner) {
            // A full refresh: mRoom is replaced, the activity is updated, the views are redrawn
            // with exception highlights, and then the alarm status is fetched; the policeStatus
            // observer selects the alarm icon only for "1".
            mRoom = it
            setRoomDataToActivity(it)
            setRoomInfo(it, true)
            model.getPoliceStatus(mRoom.id)
        }
        // 获取报警状态
        model.policeStatus.observe(viewLifecycleOwner) {
            binding.mIvWarning.isSelected = it == "1"
        }
        // 设置报警状态
        model.setRoomStatus.observe(viewLifecycleOwner) { isSelected ->
            binding.mIvWarning.isSelected = isSelected
        }
        // 设置窗帘开关状态
        model.setCurtains.observe(viewLifecycleOwner) {
            // The result is applied to the first curtain only, animated or set directly depending
            // on whether the fragment is resumed.
            mRoom.curtains.getOrNull(0)?.apply {
                status = it
                changeCurtains(this)
            }
        }
    }

    /**
     * Every resume refreshes the room, so data changed on another screen appear on return; only
     * the first resume shows the loading variant.
     */
    override fun onResume() {
        super.onResume()
        // 首次请求显示加载
        if (mFirst) {
            mFirst = false
            model.roomDetailRequestLoading(mRoom.id)
        } else {
            model.roomDetailRequest(mRoom.id)
        }
    }

    override fun onPause() {
        super.onPause()
        // end() jumps the curtains to their final scale so they are not left half drawn while the
        // fragment is paused.
        mCurtainsAnimator?.end()
    }

    // 设置实时传感器信息
    private fun setTem(room: Room, setState: Boolean) {
        // The five lists are parallel, each with six entries and one shared index. A missing
        // sensor hides both its icon and its text; current, voltage and power never show an
        // exception highlight, and with setState false the existing highlights are left as they
        // are.
        val teStringId = listOf(
            R.string.room_detail_temperature,
            R.string.room_detail_humidity,
            R.string.room_detail_lightness,
            R.string.room_detail_current,
            R.string.room_detail_voltage,
            R.string.room_detail_power
        )
        val teData = listOf(
            room.temperature, room.humidity, room.lightness, room.currentCurr, room.currentVolt, room.currentPower
        )
        val exists = listOf(
            room.hasTemperatureSensor,
            room.hasHumiditySensor,
            room.hasLightnessSensor,
            room.hasCurrent(),
            room.hasVoltage(),
            room.hasPower(),
        )
        val exceptionState = listOf(
            room.temperatureException,
            room.humidityException,
            room.lightnessException,
            false,
            false,
            false,
        )
        exists.forEachIndexed { index, b ->
            mNumberImageViewList[index].setGone(!b)
            mNumberViewList[index].setGone(!b)
            mNumberViewList[index].text =
                getString(teStringId[index], teData[index].ifEmpty { "0" })
            if (setState) {
                mNumberImageViewList[index].isSelected = exceptionState[index] == true
            }
        }
    }

    /**
     * 创建房间信息
     */
    private fun setRoomInfo(room: Room, setState: Boolean) {
        // Called from initView with setState false, and from the room observer and device MQTT
        // events with setState true.
        binding.mTvName.text = room.name
        // 设置传感器数据
        setTem(room = room, setState = setState)
        // 设置报警图标
        val warningListState = listOf(
            room.smokeException,
            room.bodyException,
            room.waterException,
            room.gasException,
        )
        // A null entry in warningDeviceList hides that alarm icon; its highlight is only touched
        // when setState is true.
        room.warningDeviceList.forEachIndexed { index, aliasPolice ->
            mWarningViewList[index].setGone(aliasPolice == null)
            if (setState) {
                mWarningViewList[index].isSelected = warningListState[index] == true
            }
        }

        binding.mLlLight.setVisible(true)
        // 设置空调、地热、窗帘、新风的显示
        room.sortedAliasList.forEachIndexed { index, alias ->
            if (index != mAliasViewList.lastIndex) mAliasViewList[index].setVisible(alias != null)
            else mAliasViewList[index].setGone(alias == null)
        }
        // 排序后的灯光信息
        val listFake = room.aliasList.filter { it.isWaterPump } +
                room.aliasList.filter { it.isAsyAlias } +
                room.aliasList.filter { it.isLight || it.isLight2 }
        // 灯光
        if (listFake.isNotEmpty()) {
            binding.mRvLight.setVisible(true)
            mLightAdapter.submitList(listFake)
        } else {
            binding.mRvLight.setVisible(false)
        }
        // 设置警戒状态
        binding.mIvWarning.isSelected = room.isWarningMode
        // 窗帘列表
        binding.llCurtainsList.setOnClickListener {
            RoomCurtainsListDialog.Builder()
                .setId(dialogCurtainID)
                .setDataList(room.curtains)
                .build()
                .showDialog(this@RoomDetailFragment)
        }
        // 空调
        room.air?.let { setAirInfo(it) }
        // 窗帘
        val isOpenScreen = room.curtains.all { it.open }
        // Posted so the layout has run and mIvCurtains2.width is measured before it becomes the
        // right-edge pivot.
        binding.mIvCurtains1.post {
            val pivot = if (isOpenScreen) 0.18f else 1.0f
            binding.mIvCurtains1.pivotX = 0f
            binding.mIvCurtains2.pivotX = binding.mIvCurtains2.width.toFloat()
            binding.mIvCurtains1.scaleX = pivot
            binding.mIvCurtains2.scaleX = pivot
            binding.mIvCurtains1.setVisible(true)
            binding.mIvCurtains2.setVisible(true)
        }
        // 判断是否有单窗和双窗，显示不同UI
        if (room.curtains.isNotEmpty()) {
            // The list button is hidden when there is exactly one curtain; a first curtain with
            // two devices shows one control row, and any other count shows both rows and the
            // divider.
            binding.llCurtainsList.setGone(room.curtains.size == 1)
            if (room.curtains[0].deviceList.size == 2) {
                binding.llCurtain.setGone(false)
                binding.lineCurtain.setGone(true)
                binding.llCurtain2.setGone(true)
            } else {
                binding.llCurtain.setGone(false)
                binding.lineCurtain.setGone(false)
                binding.llCurtain2.setGone(false)
            }
        } else {
            binding.llCurtain.setGone(true)
        }
        // 地热
        room.floorHeating?.let { floorHeating ->
            binding.mIvFloorHeating.tag = floorHeating.id
            setFloorHeating(floorHeating.status)
        }
        // 音乐控制器
        if (room.uacList.isEmpty()) {
            binding.mLlMusic.setVisible(false)
        } else {
            binding.mLlMusic.setVisible(true)
            binding.mTvMusic.text = room.music
        }

        // 场景模式
        changeSceneMode(room.sceneModel)
    }

    /**
     * 改变单个灯的状态
     */
    private fun changeLight(alias: Alias) {
        // Finds the row by alias id in the adapter's current items; an alias that is not listed
        // does nothing.
        val index = mLightAdapter.items.indexOfFirst {
            it.id == alias.id
        }
        if (index != -1) {
            mLightAdapter.notifyItemChangedEmptyBundle(index)
        }
    }

    /**
     * 房间模式
     */
    private fun showRoomScene() {
        RoomSceneDialog.Builder()
            .setRoomSceneList(mRoom.sceneModel)
            .build()
            .showDialog(this@RoomDetailFragment)
    }

    /**
     * 房间模式
     */
    private fun changeSceneMode(list: ArrayList<SceneModel>) {
        // Shows the name of the last scene whose status is "True"; the ivSceneMode click then
        // matches this same text to repost that scene.
        if (list.isEmpty()) {
            binding.llSceneMode.setGone(true)
        } else {
            binding.llSceneMode.setGone(false)
            val model = list.lastOrNull { it.status == "True" }
            if (model != null) {
                binding.tvSceneMode.text = model.sceneName
            } else {
                binding.tvSceneMode.text = "无激活"
            }
        }
    }

    private fun setAirInfo(alias: Alias) {
        // While the unit is open, the mask shows only when the alarm icon is selected; while
        // closed, the mask always shows, the block is dimmed to 0.4 alpha and the seek bar is
        // disabled.
        if (alias.airOpen) {
            binding.mViewAirMask.setVisible(binding.mIvWarning.isSelected)
            binding.mLlAir.alpha = 1f
            binding.mIvAirSwitch.isSelected = true
            binding.mIvAirSwitch.setImageResource(
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.room_detail_air_open_img_ie
                } else {
                    R.drawable.room_detail_air_open_img
                }
            )
            // 空调
            binding.mAirSeekBar.isEnabled = true
        } else {
            binding.mViewAirMask.setVisible(true)
            binding.mLlAir.alpha = 0.4f
            binding.mIvAirSwitch.isSelected = false
            binding.mIvAirSwitch.setImageResource(R.drawable.room_detail_air_close_img)
            binding.mAirSeekBar.isEnabled = false
        }
        // 空调风速
        binding.mIvAirSpeed.setImageResource(mAirSpeedList[alias.airSpeedPosition])
        // 空调模式
        setAirMode(mode = alias.airMode)
        // 空调温度
        binding.mTvAirTemperature.text = Utils.getStringFromResources(R.string.room_detail_temperature, alias.airShowTem)
        // 空调温度
        if (alias.airMode == "66") {
            binding.mAirSeekBar.setValueNoEvent(mRoom.showSetTemp.toFloatOrNull()?.roundToInt() ?: 23)
        } else {
            binding.mAirSeekBar.setValueNoEvent(alias.airShowTem.toFloatOrNull()?.roundToInt() ?: 23)
        }
    }

    private fun setAirMode(mode: String) {
        // Each mode code sets the icon and the seek bar's temperature range; only
        // Alias.AIR_MODE_AUTO disables the speed button, and any unlisted code falls into the last
        // branch.
        when (mode) {
            "2" -> {
                binding.mIvAirMode.setImageResource(R.drawable.room_detail_air_mode_cold_img)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_COLD_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = true
            }

            "1" -> {
                binding.mIvAirMode.setImageResource(R.drawable.room_detail_air_mode_hot_img)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_HOT_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = true
            }

            "4" -> {
                binding.mIvAirMode.setImageResource(R.drawable.room_detail_air_mode_wind_img)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_AUTOMATIC_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = true
            }

            "8" -> {
                binding.mIvAirMode.setImageResource(R.drawable.air_icon_dehum)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_AUTOMATIC_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = true
            }

            Alias.AIR_MODE_AUTO -> {
                binding.mIvAirMode.setImageResource(R.drawable.room_detail_air_mode_automatic_img)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_AUTOMATIC_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = false
            }

            else -> {
                binding.mIvAirMode.setImageResource(R.drawable.air_icon_ai)
                binding.mAirSeekBar.setMinAndMax(Alias.AIR_AUTOMATIC_TEMPERATURE)
                binding.mIvAirSpeed.isEnabled = true
            }
        }
        (binding.mLlAir.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            if (mode != "66") Utils.dp2px(requireContext(), 50) else 0
        binding.tvAutoTempTitle.setGone(mode != "66")
        binding.tvAutoTemp.setGone(mode != "66")
        binding.tvAutoTemp.text = Utils.getStringFromResources(R.string.room_detail_temperature, mRoom.showSetTemp)
    }

    private fun setAirOptions() {
        // 空调温度
        binding.mAirSeekBar.setChangeListener { begin, progress, fromUser ->
            if (mRoom.air?.airMode == "66") {
                binding.tvAutoTemp.text = Utils.getStringFromResources(R.string.room_detail_temperature, progress)
            } else {
                binding.mTvAirTemperature.text = Utils.getStringFromResources(R.string.room_detail_temperature, progress)
            }
            if (fromUser) {
                mRoom.air?.let { setAirOptions(alias = it, keyType = 2, status = progress.toString(), start = begin) }
            }
        }
    }

    /**
     * ZigBee
     */
    private fun setZigBee() {
        // The background differs depending on whether at least one mcs entry is online; door and
        // window icons show only when the room has those devices.
        binding.llZigBee.setVisible(mRoom.hasMcs())
        if (mRoom.mcsList.firstOrNull { it.isOnline } == null) {
            binding.llZigBee.setBackgroundResource(R.drawable.zigbee_title_bg)
        } else {
            binding.llZigBee.setBackgroundResource(R.drawable.dialog_zigbee_title_bg)
        }
        if (mRoom.hasMcsDoor()) {
            binding.ivDoor.setGone(false)
            binding.ivDoor.setImageResource(mRoom.doorImg)
        } else {
            binding.ivDoor.setGone(true)
        }
        if (mRoom.hasMcsWindow()) {
            binding.ivWindow.setGone(false)
            binding.ivWindow.setImageResource(mRoom.windowImg)
        } else {
            binding.ivWindow.setGone(true)
        }
    }

    private fun setLight() {
        binding.mRvLight.layoutManager = LinearLayoutManager(requireContext())
        binding.mRvLight.adapter = mLightAdapter
        // isLight2 aliases open the controller dialog, which reports back through onLightClick.
        // Other aliases are toggled and redrawn at once, before the request is sent.
        mLightAdapter.setOnItemClickListener { _, _, position ->
            val alias = mLightAdapter.items[position]
            if (alias.isLight2) {
                LightControllerDialog.Builder()
                    .setAlias(alias)
                    .build()
                    .showDialog(this@RoomDetailFragment)
            } else {
                // 灯的状态改变
                alias.open = !alias.open
                mLightAdapter.notifyItemChangedEmptyBundle(position)
                model.lightChangeRequest(alias, position)
            }
        }
    }

    private fun setAirOptions(alias: Alias, keyType: Int, status: String, start: Int = -1) {
        // Every air command is built from the alias, the key type, the new status and the room's
        // showSetTemp; the default start of -1 means the setAir observer has no bar value to
        // restore.
        val airCommand = alias.getAirCommand(keyType, status, mRoom.showSetTemp)
        model.setAirOptions(alias, airCommand, start)
    }

    /**
     * 设置地热
     */
    private fun setFloorHeating(status: String) {
        // Reverses the mapping used in onStopTrackingTouch: "2" gives position 1, "3" gives
        // position 2, and anything else, including "1", gives position 0.
        if (status == "2") {
            binding.mIvFloorHeating.setImageResource(mFloorHeatingList[1])
            binding.mSeekBarFloorHeating.setProgress(1.0f)
        } else if (status == "3") {
            binding.mIvFloorHeating.setImageResource(mFloorHeatingList[2])
            binding.mSeekBarFloorHeating.setProgress(2.0f)
        } else {
            binding.mIvFloorHeating.setImageResource(mFloorHeatingList[0])
            binding.mSeekBarFloorHeating.setProgress(0.0f)
        }
    }

    /**
     * 设置地热参数
     */
    private fun setFloorHeatingOptions() {
        // mStart and mEnd belong to this listener object and hold the positions where one drag
        // began and ended.
        binding.mSeekBarFloorHeating.setOnSeekChangeListener(object : OnSeekChangeListener {
            private var mStart: Int = -1
            private var mEnd: Int = -1

            override fun onSeeking(seekParams: SeekParams) {
                // setProgress calls made from code are filtered out here, so they change neither
                // mEnd nor the icon.
                if (seekParams.fromUser) {
                    mEnd = seekParams.thumbPosition
                    // 改变图片
                    binding.mIvFloorHeating.setImageResource(mFloorHeatingList[seekParams.thumbPosition])
                }
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar) {
                mStart = seekBar.progress
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                // Dropping the thumb where it started sends nothing.
                if (mStart == mEnd) return
                // Positions 0, 1 and 2 map to statuses "1", "2" and "3"; any other position
                // returns without a request.
                val status = when (mEnd) {
                    0 -> {
                        "1"
                    }

                    1 -> {
                        "2"
                    }

                    2 -> {
                        "3"
                    }

                    else -> return
                }
                val alias_id = binding.mIvFloorHeating.tag as String
                // mStart travels with the request, so the view model can hand back a start value
                // for the rollback in the setHeating observer.
                model.floorHeatingModeRequest(alias_id, status, mStart)
            }
        })
    }

    override fun onDestroyView() {
        // Unregistering before super keeps MQTT events from reaching the binding while the view is
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // 设置房间模式
    override fun onRoomSceneChange(position: Int) {
        // position indexes mRoom.sceneModel, the same list showRoomScene passes to the dialog.
        val mode = mRoom.sceneModel[position]
        postSceneMode(mode)
    }

    private fun postSceneMode(mode: SceneModel) {
        model.postSceneMode(mode)
    }

    // 设置窗帘打开时间
    override fun onCurtainsTimeChange(time: Int) {
        if (mRoom.curtains.isNotEmpty()) {
            // Only the first curtain's local curtainTime is updated; changeCurtains later uses it
            // as the animation length.
            mRoom.curtains[0].curtainTime = time
        }
    }

    // mqtt 接收数据
    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        // Only the first matching branch runs. For aliases, the first alias with the event's id is
        // updated: floor heating always, other kinds only when the status differs. The activity is
        // updated in either case.
        if (event.isAlias) {
            // 本界面包含的灯光
            for (alias in mRoom.aliasList) {
                if (alias.id == event.id) {
                    if (event.isFloorHeating) {
                        alias.status = event.value
                        setFloorHeating(event.value)
                    } else if (alias.status != event.value) {
                        // 不是相同的状态
                        if (event.isWaterPump || event.isLight) {
                            // 水泵 、 灯 控制
                            alias.status = event.value
                            changeLight(alias)
                        } else if (event.isAir) {
                            // 空调自定义 同步信息
                            if (alias.airOpen && alias.airMode == "66" && event.value.startsWith("True")) {
                                val list = event.value.split(",")
                                alias.status = "True,66,${list.getOrElse(2, "23")},${list.getOrElse(3, "1")}"
                            } else {
                                alias.status = event.value
                            }
                            setAirInfo(alias)
                        } else if (event.isCurtains) {
                            alias.status = event.value
                            changeCurtains(alias)
                        }
                    }
                    // 更新房间信息
                    setRoomDataToActivity(mRoom)
                    break
                }
            }
        } else if (event.isBody) {
            // Any device with the event's id sets the room's bodySensor; the icon's selection then
            // follows bodyException.
            for (device in mRoom.deviceList) {
                if (device.id == event.id) {
                    mRoom.bodySensor = event.value
                    binding.mIvBody.isSelected = mRoom.bodyException

                    setRoomDataToActivity(mRoom)
                    break
                }
            }
        } else if (event.isMcsDoor || event.isMcsWindow) {
            // 门窗状态 改变
            mRoom.mcsList.forEach {
                Utils.log(it.door_id)
            }
            // Door and window events are both matched against door_id, and only the first mcs
            // entry with that id is updated; the loop above logs each door_id.
            val door = mRoom.mcsList.firstOrNull { it.door_id == event.id }
            door?.let {
                it.status = event.value
                setZigBee()
                zigBeeDialog?.let { dialog -> if (dialog.isAdded) dialog.notifyDataSetChanged() }
            }
        } else if (event.isDev) {
            // 设备 (传感器)
            for (device in mRoom.deviceList) {
                // dev_type "1", "2" and "7" also update the room's temperature, humidity and
                // lightness; other types change only the device status. The whole room is redrawn
                // with exception highlights in every case.
                if (device.id == event.id) {
                    device.status = event.value
                    when (event.dev_type) {
                        "1" -> {
                            mRoom.receiveTemperature = event.value
                        }

                        "2" -> {
                            mRoom.receiveHumidity = event.value
                        }

                        "7" -> {
                            mRoom.lightness = event.value
                        }
                    }
                    setRoomInfo(room = mRoom, setState = true)
                    break
                }
            }
        } else if (event.isMusic) {
            // 音乐事件 只显示最后一张音乐
            if (mRoom.uacList.isNotEmpty()) {
                val devInfoAlias = mRoom.uacList[0]
                val musicEventBean: MusicEventBean =
                    NetworkService.gson.fromJson(
                        event.value, MusicEventBean::class.java
                    )
                if (musicEventBean.volume.isEmpty()) {
                    musicEventBean.data.forEach {
                        if (it.uacId == devInfoAlias.id) {
                            binding.mLlMusic.setVisible(musicEventBean.state == "1")
                            binding.mTvMusic.text = musicEventBean.url.substringAfterLast("/")
                        }
                    }
                }
            }
        } else if (event.isMusicStop) {
            // 停止播放
            binding.mLlMusic.setVisible(false)
        } else if (event.isMode) {
            // 房间场景
            model.room.value?.apply {
                sceneModel.find {
                    it.sceneId == event.id
                }?.let {
                    it.status = event.value
                    changeSceneMode(mRoom.sceneModel)
                }
            }
        }
    }

    private fun changeCurtains(alias: Alias) {
        // While resumed, the curtains animate over the alias's curtainTime; otherwise the final
        // scale is set directly, which avoids an animation that onPause would only end.
        if (isResumed) {
            doCurtainsAnimator(time = alias.curtainTime, open = alias.open)
        } else {
            doCurtainsNoAnim(open = alias.open)
        }
    }

    private fun doCurtainsNoAnim(open: Boolean) {
        val pivot = if (open) 0.18f else 1.0f
        binding.mIvCurtains1.scaleX = pivot
        binding.mIvCurtains2.scaleX = pivot
    }

    /**
     * Does nothing when the host is not a RoomDetailActivity; mPosition tells the activity which
     * room changed.
     */
    private fun setRoomDataToActivity(room: Room) {
        (requireActivity() as? RoomDetailActivity)?.setRoomData(room, mPosition)
    }

    override fun onLightClick(alias: Alias) {
        changeLight(alias)
    }

    override fun onWindModeClick(mode: String, image: Int) {
        // Uses the same checks and payload format as setWindOptions, with the chosen mode followed
        // by the current speed. mCurrentWindMode and the icon change only when setWindMode emits.
        val alias = mRoom.wind ?: return
        if (alias.deviceList.size < 4) {
            ToastUtils.show("设备信息错误")
            return
        }

        val key = alias.controller
        val devInfoAlias = alias.deviceList[3]
        val value = "c,${devInfoAlias.id},${devInfoAlias.data},$mode,$mCurrentWindSpeed"
        model.setWindMode(key, value.toBase64(), mode, image)
    }
}
