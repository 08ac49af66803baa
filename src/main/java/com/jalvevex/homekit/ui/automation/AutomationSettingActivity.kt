/*
 * Lets the user configure an automation's actions, reminders and extra trigger conditions, then
 * encodes them into delimited strings for AutoSettingModel. start() packs the extras, and initData
 * reads them back. onCreate then shows or hides sections through setViewByType and refills them
 * from a saved AutomationDetail through setAutomationDetail. Dialogs, popup windows and two result
 * launchers write shared fields such as mNumber, mSelectMusic and the lightness sensor ids, and
 * the selected state of views also serves as stored state. The confirm button runs customSubmit or
 * templateSubmit; when the model's sendFlag fires, the screen returns RESULT_OK and closes.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationSettingSelectAdapter
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityAutoSetttingBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.LightScrDialog
import com.jalvevex.homekit.dialog.LightnessSelectDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getOrEmpty
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.toArrayList
import com.jalvevex.homekit.window.AutoTimeWindow
import com.jalvevex.homekit.window.SensorInputWindow
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives results from three places: sure from SensorInputWindow, selectTime from AutoTimeWindow
 * and onDialogRightClick from the lightness dialog opened in onLightnessNumberClick.
 */
class AutomationSettingActivity : BaseActivity<ActivityAutoSetttingBinding, AutoSettingModel>(),
    SensorInputWindow.OnSureListener, AutoTimeWindow.OnSureListener,
    BaseDialog.OnDialogRightClickListener {

    /**
     * Saved automation used to prefill the screen. The timed custom type reads time and week from
     * it, and template "5" reads cameraUacIds from it.
     */
    var mAutomationDetail: AutomationDetail? = null
    /**
     * Last count applied by setRepeatTimes. It starts at 0, so the first call with 1, 2 or 3
     * always updates the views, while a call with 0 does nothing.
     */
    var mSelectRepeatTimes = 0

    /**
     * Devices to act on, passed in by the caller and shown in the grid. Later deletions and edits
     * live in the adapter, and the submit paths read mAdapter.realList.
     */
    var mSelectList = ArrayList<AutomationSelectEntity>()
    /**
     * Trigger devices. Only the first entry picks the layout and the custom submit branch, but
     * type "2" encodes every entry.
     */
    var mSelectActionList = ArrayList<AutomationSelectEntity>()
    val mAdapter by lazy { AutomationSettingSelectAdapter() }

    /**
     * Index aligned with mTimesImageView: index i stands for a repeat count of i + 1.
     */
    val mTimesTextView by lazy { listOf(binding.mTvOnce, binding.mTvTwice, binding.mTvThreeTimes) }
    val mTimesImageView by lazy { listOf(binding.mIvOnce, binding.mIvTwice, binding.mIvThreeTimes) }

    /**
     * Audio URL from the picker or the saved detail. An empty value counts as nothing chosen and
     * blocks submit whenever audio is required.
     */
    var mSelectMusic = ""
    /**
     * Threshold stored as a two-character operator followed by the value, for example "<=300".
     * Submit code splits it at that position. The sensor value window, the lightness dialog and
     * getStatusStr all write it, so the last writer wins.
     */
    var mNumber = ""

    /**
     * Chooses between customSubmit and templateSubmit and drives many layout branches. It defaults
     * to true when the extra is absent.
     */
    var isCustom = true
    /**
     * Compared as plain strings against "1" to "5" and "scene".
     */
    var autoType: String = ""

    /**
     * An empty id means no lightness sensor is chosen. Both submit paths then leave out the sensor
     * segment.
     */
    var mLightnessSensorId: String = ""
    var mLightnessRoomId: String = ""

    override val model: AutoSettingModel by viewModels()

    override fun getViewBinding() = ActivityAutoSetttingBinding.inflate(layoutInflater)

    /**
     * setViewByType runs first so that setAutomationDetail writes restored values into sections
     * that are already shown and wired. Both read isCustom, autoType and the lists, so those must
     * already be set from the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
        }.init()
        binding.title.tvTitle.text = getString(R.string.automation_setting_title)
        setViewByType()
        setAutomationDetail()
    }

    /**
     * Each extra falls back to a default: true for key_is_custom, the helper's default for
     * key_auto_type, an empty list for the two lists and null for the detail.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        isCustom = bundle.getBooleanOrDefault("key_is_custom", true)
        autoType = bundle.getStringOrDefault("key_auto_type")
        // From Android 13 the typed getSerializable overload is used, and older versions cast the
        // result. A missing or null list becomes an empty ArrayList, so a later getOrNull(0)
        // yields null instead of failing.
        mSelectList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_select_list", ArrayList::class.java)
        } else {
            bundle?.getSerializable("key_select_list") as? ArrayList<AutomationSelectEntity>
        } ?: ArrayList()) as ArrayList<AutomationSelectEntity>
        mAutomationDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_automation_detail", AutomationDetail::class.java)
        } else {
            bundle?.getSerializable("key_automation_detail") as? AutomationDetail
        }
        mSelectActionList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_select_action_list", ArrayList::class.java)
        } else {
            bundle?.getSerializable("key_select_action_list") as? ArrayList<AutomationSelectEntity>
        } ?: ArrayList()) as ArrayList<AutomationSelectEntity>
    }

    override fun initObserve() {
        super.initObserve()
        // Any emission counts as success: the result becomes RESULT_OK with no extras, replacing
        // any list set earlier by setResultSelectList.
        model.sendFlag.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.mTvSure.setOnSingleClickListener {
            if (isCustom) {
                customSubmit()
            } else {
                templateSubmit()
            }
        }

        // The add tile hands the current list back with RESULT_CANCELED and closes the screen.
        mAdapter.addOnItemChildClickListener(R.id.iv_add) { _, _, _ ->
            setResultSelectList()
            finish()
        }
        // Removing the last audio device must also hide the music section, so the play section is
        // re-evaluated before the result list is refreshed.
        mAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, _, position ->
            adapter.removeAt(position)
            showOrHidePlay(autoType, mAdapter.items)
            setResultSelectList()
        }
        mAdapter.setLightClickListener {
            LightScrDialog.Builder()
                .setAlias(it)
                .setOnLightClickListener(object : LightScrDialog.OnLightClickListener {
                    override fun onLightClick(value: String) {
                        LightClickHandler(it, this@AutomationSettingActivity).onLightClick(value)
                        // The dialog reports a dimming level, so status now holds a number.
                        it.isNumber = true
                        showOrHidePlay(autoType, mAdapter.items)
                        setResultSelectList()
                    }
                }).build().showDialog(this)
        }

        // Opens only when there is a trigger device. The window is prefilled with the current
        // mNumber, and its answer arrives in sure().
        binding.llNumber.setOnSingleClickListener {
            mSelectActionList.getOrNull(0)?.let {
                val title = it.text.replace("传感器", "")
                XPopup.Builder(this).autoOpenSoftInput(true)
                    .asCustom(SensorInputWindow(this, title, mNumber)).show()
            }
        }
        binding.tvCancelLightSetting.setOnSingleClickListener { clearLightnessSetting() }
    }

    /**
     * Drops the isAdd placeholder tile and returns the rest under "list". RESULT_CANCELED tells
     * the caller this is an edited list rather than a submit, and each call replaces the previous
     * result.
     */
    fun setResultSelectList() {
        val intent = Intent()
        mAdapter.items.filterNot { it.isAdd }.toArrayList().let { intent.putExtra("list", it) }
        setResult(RESULT_CANCELED, intent)
    }

    /**
     * 提交模板请求
     */
    fun templateSubmit() {
        // Any autoType other than "1" to "5" sends nothing.
        when (autoType) {
            "1", "2", "3" -> {
                // A reminder that is not selected yields an empty number, so noneSms and noneVoice
                // let it through.
                val mobile = if (binding.mIvSms.isSelected) binding.mEtSmsPhone.getNonSeparatorText() else ""
                val voice = if (binding.mIvVoice.isSelected) binding.mEtVoicePhone.getNonSeparatorText() else ""
                // 音乐
                if (mSelectMusic.isEmpty()) {
                    ToastUtils.show("请选择播放音乐")
                    return
                }
                // 重复次数选择
                if (noneTimesSelect()) {
                    ToastUtils.show("请选择重复次数")
                    return
                }
                // 是否有选择提醒方式
                if (noneRemindSelect()) {
                    ToastUtils.show("请选择提醒方式")
                    return
                }
                // 短信提醒
                if (noneSms(mobile)) {
                    ToastUtils.show("请输入正确的发送短信提醒手机号码")
                    return
                }
                // 语音呼叫提醒
                if (noneVoice(voice)) {
                    ToastUtils.show("请输入正确的语音呼叫提醒手机号码")
                    return
                }
                val type = autoType
                val music = mSelectMusic
                val numInt = getRepeatNum()
                val isWarning = AutomationDetail.getWarningText(binding.mIvWarning.isSelected)
                // Read back by AutomationDetail: water rooms as "roomId:id" (alertRoom), fire and
                // gas rooms as "roomId:id:level" (alertList).
                val status = if (autoType == "3") mSelectList.joinToString(",", transform = TemplateRoomIdFormatter)
                else mSelectList.joinToString(",", transform = TemplateRoomIdLevelFormatter)
                model.templateSubmitRequest(type, status, music, numInt, "", "", mobile, voice, isWarning)
            }
            "4" -> { // 自动调光
                // "1" means the switch is on and "4" means off, the same encoding customSubmit
                // uses for closeTime.
                val swt = if (binding.ivSwitch.isSelected) "1" else "4"
                // Devices are grouped by room, so ids a and b in room r1 give "r1@a@b", and
                // several rooms are joined with ",".
                val groupByRoom = mAdapter.realList.groupBy { it.roomId }
                val status = groupByRoom.entries.joinToString(",") { e -> e.key + "@" + e.value.joinToString("@") { it.id } }
                // With start 08:00 and end 18:00 this appends ",Time@08:00-18:00". The segment is
                // added only when both times are set.
                val statusCondition = if (binding.tvTimeStart.text.isNotEmpty() && binding.tvTimeEnd.text.isNotEmpty()) {
                    status + ",Time@" + binding.tvTimeStart.text + "-" + binding.tvTimeEnd.text
                } else {
                    status
                }
                // Drops the two-character operator, so sensor s1 with mNumber "<=300" appends
                // ",sensor@s1@300". The template form always means "below".
                val conditionSensor = if (mLightnessSensorId.isNotEmpty() && mNumber.isNotEmpty()) {
                    statusCondition + ",sensor@" + mLightnessSensorId + "@" + mNumber.substring(2)
                } else {
                    statusCondition
                }
                // Per room, each device becomes id#state, for example "r1@@a#True@b#False", and
                // rooms are joined with ";".
                val associate = groupByRoom.entries.joinToString(";") { e ->
                    e.key + "@@" + e.value.joinToString("@") { "${it.id}#${getSwitchText(it)}" }
                }
                model.templateSubmitRequest("4", conditionSensor, "", "", associate, swt, "", "", "")
            }
            "5" -> {
                val mobile = if (binding.mIvSms.isSelected) binding.mEtSmsPhone.getNonSeparatorText() else ""
                val voice = if (binding.mIvVoice.isSelected) binding.mEtVoicePhone.getNonSeparatorText() else ""
                // For template "5", music and a repeat count are required only when an audio
                // device is selected.
                val allSwitch = mAdapter.realList
                val hasAudio = allSwitch.any { it.isAudio }
                // 音乐
                if (hasAudio && mSelectMusic.isEmpty()) {
                    ToastUtils.show("请选择播放音乐")
                    return
                }
                if (hasAudio && noneTimesSelect()) {
                    ToastUtils.show("请选择重复次数")
                    return
                }
                // Requires at least one device or one reminder method.
                if (allSwitch.isEmpty() && noneRemindSelect()) {
                    ToastUtils.show("请选择设备或提醒方式")
                    return
                }
                // 短信提醒
                if (noneSms(mobile)) {
                    ToastUtils.show("请输入正确的发送短信提醒手机号码")
                    return
                }
                // 语音呼叫提醒
                if (noneVoice(voice)) {
                    ToastUtils.show("请输入正确的语音呼叫提醒手机号码")
                    return
                }
                val music: String
                val repeatNum: String
                if (hasAudio) {
                    music = mSelectMusic
                    repeatNum = getRepeatNum()
                } else {
                    music = ""
                    repeatNum = ""
                }
                val isWarning = AutomationDetail.getWarningText(binding.mIvWarning.isSelected)
                // New associations are appended after the detail's existing ids, for example "x"
                // plus "r1@@..." gives "x,r1@@...". With no devices, only the existing ids are
                // sent.
                val cameraUacIds = getAssociateText(allSwitch, music)
                val uacIds = if (cameraUacIds.isEmpty()) mAutomationDetail!!.cameraUacIds else mAutomationDetail!!.cameraUacIds + "," + cameraUacIds
                model.templateSubmitRequest("5", "", music, repeatNum, uacIds, "", mobile, voice, isWarning)
            }
        }
    }

    /**
     * 提交自定义请求
     */
    fun customSubmit() {
        // Validation runs in a fixed order: the first failing check shows a toast and returns, and
        // no request is sent.
        val mobile = if (binding.mIvSms.isSelected) binding.mEtSmsPhone.getNonSeparatorText() else ""
        val voice = if (binding.mIvVoice.isSelected) binding.mEtVoicePhone.getNonSeparatorText() else ""
        val isWarning = AutomationDetail.getWarningText(binding.mIvWarning.isSelected)
        val light = mSelectActionList.getOrNull(0)
        val allSwitch = mAdapter.realList
        val hasAudio = allSwitch.any { it.isAudio }

        // The timed type needs at least one device, even when reminders are selected.
        if (autoType == "1" && allSwitch.isEmpty()) {
            ToastUtils.show("请选择设备")
            return
        }
        // 音乐
        if (hasAudio && mSelectMusic.isEmpty()) {
            ToastUtils.show("请选择播放音乐")
            return
        }
        // 重复次数选择
        if (hasAudio && noneTimesSelect()) {
            ToastUtils.show("请选择重复次数")
            return
        }
        // 是否有选择提醒方式
        if (allSwitch.isEmpty() && noneRemindSelect()) {
            ToastUtils.show("请选择设备或提醒方式")
            return
        }
        // 短信提醒
        if (noneSms(mobile)){
            ToastUtils.show("请输入正确的发送短信提醒手机号码")
            return
        }
        // 语音呼叫提醒
        if (noneVoice(voice)) {
            ToastUtils.show("请输入正确的语音呼叫提醒手机号码")
            return
        }
        // 传感器需要输入数值
        if (mNumber.isEmpty() && light != null && light.type == "3" && needInputNumber(light.childType)) {
            ToastUtils.show("请输入数值")
            return
        }
        val music: String
        val repeatNum: String
        // Without an audio device, music and the repeat count are sent blank even if they were set
        // earlier.
        if (hasAudio) {
            music = mSelectMusic
            repeatNum = getRepeatNum()
        } else {
            music = ""
            repeatNum = ""
        }

        // Each branch fills only the fields it uses, and the rest go out as empty strings.
        var time = ""
        var week = ""
        var closeTime = ""
        var status = ""
        var conditionStatus = ""
        var conditionCamera = ""
        var controlType = ""

        when (autoType) {
            "scene" -> { // 快捷场景
                // The placeholder id "invalid_id" is sent as the fixed pair "room-none:dev-none".
                // Any other id goes after "room-none:".
                status = if (light!!.id == "invalid_id") {
                    "room-none:dev-none"
                } else {
                    "room-none:${light.id}"
                }
                conditionCamera = getAssociateText(allSwitch, music)
                controlType = "10"
                conditionStatus = "==&True&and"
            }
            "1" -> { // 定时
                // The timed type takes its schedule from the saved detail, not from this screen.
                time = mAutomationDetail!!.time
                week = mAutomationDetail!!.week
                controlType = "1"
                conditionCamera = getAssociateText(allSwitch, music)
            }
            "2" -> { // 传感器/触摸开关
                // Trigger segments are index aligned with their conditions. For example, r1:t1 and
                // r2:t2 with mode "or" give "r1:t1@@r2:t2" and "==&on&or@@==&off&or" when their
                // statuses are on and off.
                status = mSelectActionList.joinToString("@@") { "${it.roomId}:${it.id}" }
                conditionCamera = getAssociateText(allSwitch, music)
                controlType = "2"
                val triggerType = if ((binding.tvTrigger.text.toString() == "单一满足")) "or" else "and"
                conditionStatus = mSelectActionList.joinToString("@@") { "==&${it.status}&$triggerType" }
                // 自动调光
                if (mLightnessSensorId.isNotBlank() && mLightnessRoomId.isNotEmpty() && mNumber.isNotBlank()) {
                    status = "$status@@$mLightnessRoomId:$mLightnessSensorId"
                    val conditionNumber = mNumber.substring(0, 2)
                    val conditionText = mNumber.substringAfter("=")
                    conditionStatus = "$conditionStatus@@$conditionNumber&$conditionText&and"
                }
                // 有效时段
                val startTime = binding.tvTimeStart.text
                val endTime = binding.tvTimeEnd.text
                if (startTime.isNotBlank() && endTime.isNotBlank()) {
                    status += "@@Time"
                    conditionStatus += "@@==&$startTime-$endTime&and"
                }
            }
            else -> {
                // Any other type without a trigger device returns silently without a request.
                if (light == null) return
                when (light.childType) {
                    "3" -> {
                        // "1" when the auto-close switch is on, otherwise "4".
                        closeTime = if (binding.ivSwitch.isSelected) "1" else "4"
                        // With start 08:00, end 18:00, mode "or" and mNumber "<=300", this builds
                        // "r@d@st@and,Time@08:00-18:00@or,sensor@s1@300@<=@or".
                        status = "${light.roomId}@${light.id}@${light.status}@and"
                        val triggerType = if (binding.tvTrigger.text.toString() == "单一满足") "or" else "and"
                        if (binding.tvTimeStart.text.isNotBlank() && binding.tvTimeEnd.text.isNotBlank()) {
                            status += ",Time@" + binding.tvTimeStart.text + "-" + binding.tvTimeEnd.text + "@" + triggerType
                        }
                        if (mLightnessSensorId.isNotBlank() && mNumber.isNotBlank()) {
                            status += ",sensor@" + mLightnessSensorId + "@" + mNumber.substringAfter("=") +
                                    "@" + mNumber.substring(0, 2) + "@" + triggerType
                        }
                        val associate = getAssociateText(allSwitch, music)
                        // The trigger's own actionIds come first, followed by the device
                        // associations when there are any.
                        conditionCamera = if (associate.isNotEmpty()) light.actionIds + "," + associate else light.actionIds
                        controlType = "3"
                    }
                    "4", "5" -> {
                        controlType = light.childType
                        // Types "4" and "5" carry the trigger status, while "6" sends only room
                        // and id.
                        status = "${light.roomId}:${light.id}:${light.status}"
                        conditionCamera = getAssociateText(allSwitch, music)
                    }
                    "6" -> {
                        controlType = light.childType
                        status = "${light.roomId}:${light.id}"
                        conditionCamera = getAssociateText(allSwitch, music)
                    }
                    else -> {
                        controlType = light.childType
                        // Builds "room:id,sensor@300@>=" from mNumber ">=300". A shorter mNumber
                        // leaves the missing parts empty. The check above only requires a value
                        // for childType "7", "8" or "9".
                        status = "${light.roomId}:${light.id},sensor@${mNumber.drop(2)}@${mNumber.take(2)}"
                        conditionCamera = getAssociateText(allSwitch, music)
                    }
                }
            }
        }
        // When no detail was passed, an empty id is sent.
        model.customSubmitRequest(mAutomationDetail?.id ?: "", controlType, time, week, status, conditionStatus, conditionCamera, "", closeTime, music, repeatNum, mobile, voice, isWarning)
    }

    /**
     * Does nothing without a detail. Each block restores only the fields that its layout from
     * setViewByType shows.
     */
    fun setAutomationDetail() {
        mAutomationDetail?.run {
            // 铃声
            if (!music.isNullOrEmpty()) {
                mSelectMusic = music!!
                binding.mTvMusic.text = mSelectMusic.getUrlName()
            }
            // A numInt outside 1 to 3 leaves every repeat option unselected.
            setRepeatTimes(numInt)
            // 短信提醒
            if (sms.isNotEmpty()) {
                binding.mEtSmsPhone.setTextToSeparate(sms)
                binding.mEtSmsPhone.setGone(false)
                binding.mIvSms.isSelected = true
            }
            // 语音呼叫提醒
            if (voice.isNotEmpty()) {
                binding.mEtVoicePhone.setTextToSeparate(voice)
                binding.mEtVoicePhone.setGone(false)
                binding.mIvVoice.isSelected = true
            }
            binding.mIvWarning.isSelected = isWarning
            // 自定义回显灯光定时
            if (isCustom && type == "3") {
                if (hasLightClosed()) {
                    // For example, lightTime "08:00-18:00" fills start "08:00" and end "18:00". A
                    // missing part comes out as empty through getOrEmpty.
                    val split = lightTime.split("-")
                    binding.tvTimeStart.text = split.getOrEmpty(0)
                    binding.tvTimeEnd.text = split.getOrEmpty(1)
                }
                // 自动调光
                if (hasLightSensor()) {
                    mLightnessSensorId = lightSensor
                    binding.tvDeviceId.text = getLightnessSensorIdStr()
                    binding.ivLightness.setImageResource(R.drawable.icon_lightness_sensor)
                    // getStatusStr also sets mNumber from the trigger status as a side effect, not
                    // only the label.
                    binding.tvLightnessNumber.text = getStatusStr("lx")
                }
                val isOr = isSensorStatusOr
                binding.tvTrigger.text = if (isOr) "单一满足" else "全部满足"
                binding.ivSwitch.isSelected = closeTime == "1"
            }
            // 自动调光回显
            if (!isCustom && autoType == "4") {
                binding.ivSwitch.isSelected = closeTime == "1"
                binding.tvTimeStart.text = startTime
                binding.tvTimeEnd.text = endTime
                // 光照传感器回显
                if (autoLightHasLightSensor()) {
                    mLightnessSensorId = autoLightSensorId()
                    binding.tvDeviceId.text = getLightnessSensorIdStr()
                    binding.ivLightness.setImageResource(R.drawable.icon_lightness_sensor)
                    // The template form stores only a below-threshold value, so "<=" is put back
                    // in front of the number.
                    mNumber = "<=" + autoLightLightSensorNumber()
                    binding.tvLightnessNumber.text = getLightnessString("<=", autoLightLightSensorNumber())
                }
            }
            // 传感器/触摸开关类型回显
            if (isCustom && autoType == "2") {
                // The segments are index aligned with actionDevices, in the same layout that the
                // type "2" branch of customSubmit writes.
                val touchStatusList = touchStatus.split("@@")
                val actionDevices = actionDevices
                binding.llTrigger.setVisibility(View.VISIBLE)
                // 单一满足和全部满足
                run {
                    if (touchStatusList.isEmpty()) return@run
                    // The trigger devices' segments carry the chosen mode (the lightness and time
                    // segments always end in "and"), so the first alias entry decides: any "and"
                    // in it restores the all-satisfied choice, anything else the single-match one.
                    val index = actionDevices.indexOfFirst { it.id.startsWith("alias-") }
                    if (index > -1) {
                        val status = touchStatusList[index]
                        binding.tvTrigger.text = if (status.contains("and")) "全部满足" else "单一满足"
                    }
                }
                run {
                    // 时间间隔
                    val indexTime = actionDevices.indexOfFirst { it.roomId == "Time" }
                    val statusTime = touchStatusList.getOrNull(indexTime)
                    if (statusTime != null) {
                        val start = statusTime.substringAfter("==&").substringBefore("-")
                        val end = statusTime.substringAfter("-").substringBefore("&")
                        binding.tvTimeStart.text = start
                        binding.tvTimeEnd.text = end
                    }
                }
                run {
                    // 亮度值
                    val indexNumber = actionDevices.indexOfFirst { it.id.startsWith("dev-") }
                    val statusNumber = touchStatusList.getOrNull(indexNumber)
                    if (statusNumber != null) {
                        val list = statusNumber.split("&")
                        mLightnessSensorId = actionDevices.getOrNull(indexNumber)?.id ?: ""
                        mLightnessRoomId = actionDevices.getOrNull(indexNumber)?.roomId ?: ""
                        if (mLightnessSensorId.isNotEmpty()) {
                            binding.tvDeviceId.text = getLightnessSensorIdStr()
                            binding.ivLightness.setImageResource(R.drawable.icon_lightness_sensor)
                        }
                        mNumber = list.getOrEmpty(0) + list.getOrEmpty(1)
                        binding.tvLightnessNumber.text = getLightnessString(list.getOrEmpty(0), list.getOrEmpty(1))
                        // 房间
                        val findItem = SpUtils.getRoomListData()?.find { item ->
                            item.deviceList.find { it.id == mLightnessSensorId } != null
                        }
                        if (findItem != null) {
                            binding.tvName.text = findItem.name
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取所有的关联文本
     */
    fun getAssociateText(selectList: List<AutomationSelectEntity>, music: String): String {
        // 按房间分组
        return selectList.groupBy { it.roomId }.entries.joinToString(";") { e ->
            val groupByType = e.value.groupBy { it.type }
            // 所有灯光设备
            val allLight = groupByType["1"]?.filter { it.isLight }
            // 风机
            val fans = groupByType["12"]
            val breaks = groupByType["4"]
            val spray = groupByType["13"]
            // 窗帘
            val curtains = groupByType["2"]
            // 音响
            val uac = groupByType["7"]
            // 所有灯光文本
            val allLightText = allLight?.joinToString("@") { l ->
                "\$device:${l.id}#${getSwitchText(l)}#${if (l.isNumber) "1" else "0"}"
            } ?: ""
            // 所有风机文本
            val allFanText = fans?.joinToString("@") { f ->
                "\$infan:${f.id}#${getSwitchText(f)}#${if (f.isNumber) "1" else "0"}"
            } ?: ""
            val allSprayText = spray?.joinToString("@") { s ->
                "\$spray:${s.id}#${getSwitchText(s)}#${if (s.isNumber) "1" else "0"}"
            } ?: ""
            // 所有窗帘文本
            val allCurtainText = curtains?.joinToString("@") { c ->
                "\$svcurtain:${c.id}#${getSwitchText(c)}#${if (c.isNumber) "1" else "0"}"
            } ?: ""
            val allBreakText = breaks?.joinToString("@") { b ->
                "\$comm:${b.id}#${getSwitchText(b)}#${if (b.isNumber) "1" else "0"}"
            } ?: ""
            // 音响文本
            val allUacText = uac?.joinToString("@") { s ->
                "\$spk:${s.id}#${s.status}#${if (s.isNumber) "1" else "0"}#${music}"
            } ?: ""

            // Empty groups are filtered out so the parts have no stray "@" between them.
            val text = listOf(allLightText, allFanText, allSprayText, allCurtainText, allBreakText, allUacText).filter { t -> t.isNotEmpty() }.joinToString("@")
            return@joinToString e.key + "@@" + text
        }
    }

    /**
     * 需要输入数值的传感器类型
     */
    fun needInputNumber(type: String): Boolean {
        // These are the sensor childTypes that need a typed threshold. setViewByType shows the
        // value row for the same three.
        return when (type) {
            "7" -> true
            "8" -> true
            "9" -> true
            else -> false
        }
    }

    /**
     * 处理开关状态文本
     */
    fun getSwitchText(entity: AutomationSelectEntity): String {
        // A light with childType "31" sends its status, or "0" when the status is empty. Every
        // other device sends "True" or "False", depending on the adapter's isOpen.
        return when {
            entity.isLight && entity.childType == "31" -> {
                entity.status.ifEmpty { "0" }
            }
            mAdapter.isOpen(entity) -> "True"
            else -> "False"
        }
    }

    /**
     * 得到重复次数
     */
    fun getRepeatNum(): String {
        // Returns "1" when nothing is selected. The submit paths check noneTimesSelect first
        // wherever audio is required.
        return when {
            binding.mIvOnce.isSelected -> "1"
            binding.mIvTwice.isSelected -> "2"
            binding.mIvThreeTimes.isSelected -> "3"
            else -> "1"
        }
    }

    /**
     * True when none of the three repeat options is selected.
     */
    fun noneTimesSelect(): Boolean {
        return !binding.mIvOnce.isSelected && !binding.mIvTwice.isSelected && !binding.mIvThreeTimes.isSelected
    }

    /**
     * True when SMS, voice call and warning are all unselected.
     */
    fun noneRemindSelect(): Boolean {
        return !(binding.mIvSms.isSelected || binding.mIvVoice.isSelected || binding.mIvWarning.isSelected)
    }

    /**
     * True when SMS is selected and the number read is not exactly 11 characters. An unselected
     * SMS option always passes.
     */
    fun noneSms(sms: String): Boolean {
        return binding.mIvSms.isSelected && sms.length != 11
    }

    /**
     * The same 11-character rule as noneSms, applied to the voice call number.
     */
    fun noneVoice(voice: String): Boolean {
        return binding.mIvVoice.isSelected && voice.length != 11
    }

    /**
     * Decides which sections are visible and attaches their listeners. It reads isCustom, autoType
     * and the lists, so the extras must already be loaded.
     */
    fun setViewByType() {
        if (!isCustom && autoType == "4") {
            binding.mLlRemind.setGone(true)
        } else {
            binding.mLlRemind.setGone(false)
            binding.mLlSms.setOnClickListener { onSmsClick() }
            binding.mLlVoice.setOnClickListener { onVoiceClick() }
            binding.mLlWarning.setOnClickListener { onWarningClick() }
        }
        // 触发条件中的首个设备
        val light = mSelectActionList.getOrNull(0)
        // Templates "1" to "3" hide the device grid and never attach the adapter.
        if (!isCustom && (autoType == "1" || autoType == "2" || autoType == "3")) {
            binding.mTvSelectSubtitle.setGone(true)
            binding.mRvSelect.setGone(true)
            binding.mTvDeviceSubtitle.setGone(false)
        } else {
            // Each value row label also runs getStatusStr, which seeds mNumber from the trigger's
            // status.
            if (light != null && light.type == "3") {
                when (light.childType) {
                    "7" -> {
                        binding.llNumber.setVisibility(View.VISIBLE)
                        binding.tvNumberTitle.text = "温度"
                        binding.tvNumber.text = getStatusStr("℃")
                    }
                    "8" -> {
                        binding.llNumber.setVisibility(View.VISIBLE)
                        binding.tvNumberTitle.text = "湿度"
                        binding.tvNumber.text = getStatusStr("%")
                    }
                    "9" -> {
                        binding.llNumber.setVisibility(View.VISIBLE)
                        binding.tvNumberTitle.text = "照度"
                        binding.tvNumber.text = getStatusStr("lx")
                    }
                    else -> binding.llNumber.setVisibility(View.GONE)
                }
            }
            // The trigger mode row appears for a custom trigger with childType "3" and for type
            // "2", whether custom or template.
            if ((isCustom && light != null && light.childType == "3") || autoType == "2") {
                binding.llTrigger.setGone(false)
                binding.llTrigger.setOnSingleClickListener {
                    XPopup.Builder(this).asBottomList("选择条件", listOf("单一满足", "全部满足").toTypedArray()) { i: Int, _: String ->
                        binding.tvTrigger.text = if (i == 0) "单一满足" else "全部满足"
                    }.show()
                }
            } else {
                binding.llTrigger.setGone(true)
            }
            // The time window and lightness sensor rows appear for a custom childType "3" trigger,
            // for custom type "2" and for template "4".
            if ((isCustom && light != null && light.childType == "3") || (isCustom && autoType == "2")
                || (!isCustom && autoType == "4")) {
                binding.llTimeSetting.setGone(false)
                binding.llSensorSetting.setGone(false)
                binding.tvLightnessNumber.hint = if (isCustom) "只有低于或高于该数值才会激活" else "只有低于该数值才会激活"
                binding.llTimeStart.setOnSingleClickListener {
                    // An empty field opens the picker at the current time as HH:mm. Otherwise it
                    // opens at the time already chosen.
                    SimpleDateFormat("HH:mm", Locale.getDefault()) .let { simpleDateFormat ->
                        val startTime: String
                        val text = binding.tvTimeStart.text
                        if (text.isEmpty()) {
                            startTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
                        } else {
                            startTime = binding.tvTimeStart.text.toString()
                        }
                        XPopup.Builder(this).autoOpenSoftInput(true)
                            .asCustom(AutoTimeWindow(this, "有效时段-开始时间", startTime))
                            .show()
                    }
                }
                binding.llTimeEnd.setOnSingleClickListener {
                    SimpleDateFormat("HH:mm", Locale.getDefault()) .let { simpleDateFormat ->
                        val startTime: String
                        val text = binding.tvTimeEnd.text
                        if (text.isEmpty()) {
                            startTime =  simpleDateFormat.format(Date(System.currentTimeMillis()))
                        } else {
                            startTime = binding.tvTimeEnd.text.toString()
                        }
                        XPopup.Builder(this).autoOpenSoftInput(true)
                            .asCustom(AutoTimeWindow(this, "有效时段-结束时间", startTime)).show()
                    }
                }
                binding.tvCancelTime.setOnClickListener {
                    onCancelTimeClick()
                }
                binding.ivLightness.setOnClickListener { onLightnessClick() }
                binding.llLightness.setOnClickListener { onLightnessNumberClick() }
            }
            binding.mTvSelectSubtitle.setGone(false)
            binding.mRvSelect.setGone(false)
            // The grid shows four columns, filled from the list passed in.
            binding.mRvSelect.layoutManager = GridLayoutManager(this, 4)
            binding.mRvSelect.adapter = mAdapter
            mAdapter.submitList(mSelectList)
        }
        // Toggled state is read back as closeTime or swt when the request is built.
        binding.ivSwitch.setOnSingleClickListener {
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
        }
        // 播放控制和音乐
        showOrHidePlay(autoType, mSelectList)
    }

    /**
     * Turning SMS off also clears the number, so turning it back on starts with an empty field.
     */
    private fun onSmsClick() {
        if (binding.mIvSms.isSelected) {
            binding.mEtSmsPhone.setText("")
            binding.mEtSmsPhone.setGone(true)
            binding.mIvSms.isSelected = false
        } else {
            binding.mEtSmsPhone.setGone(false)
            binding.mIvSms.isSelected = true
        }
    }

    private fun onVoiceClick() {
        if (binding.mIvVoice.isSelected) {
            binding.mEtVoicePhone.setText("")
            binding.mEtVoicePhone.setGone(true)
            binding.mIvVoice.isSelected = false
        } else {
            binding.mEtVoicePhone.setGone(false)
            binding.mIvVoice.isSelected = true
        }
    }

    private fun onWarningClick() {
        binding.mIvWarning.isSelected = !binding.mIvWarning.isSelected
    }

    private fun onCancelTimeClick() {
        binding.tvTimeStart.text = ""
        binding.tvTimeEnd.text = ""
    }

    private fun onLightnessClick() {
        // The current sensor id is passed so the picker can start from it. The choice comes back
        // through launcherLightnessSensor.
        LightnessSensorSelectActivity.start(this, launcherLightnessSensor, mLightnessSensorId)
    }

    private fun onLightnessNumberClick() {
        // This activity is the right-button listener, so the chosen operator and value arrive in
        // onDialogRightClick.
        LightnessSelectDialog.Builder()
            .setTitle(if (isCustom) "光照" else "")
            .setMessage(mNumber)
            .setOnRightClickListener("", this)
            .build().showDialog(this)
    }

    /**
     * OK with data stores the chosen sensor and shows its name. OK without data clears the
     * setting, and any other result code changes nothing.
     */
    val launcherLightnessSensor = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                mLightnessSensorId = data.getStringExtra("id") ?: ""
                mLightnessRoomId = data.getStringOrDefault("roomId")
                val name = data.getStringExtra("name") ?: ""
                binding.tvName.text = name
                binding.tvDeviceId.text = getLightnessSensorIdStr()
                binding.ivLightness.setImageResource(R.drawable.icon_lightness_sensor)
            } else {
                // 清空
                clearLightnessSetting()
            }
        }
    }

    /**
     * mNumber and the number label stay as they are. Both submit paths leave out the sensor
     * segment once the id is empty.
     */
    fun clearLightnessSetting() {
        binding.tvName.text = ""
        binding.tvDeviceId.text = ""
        mLightnessSensorId = ""
        mLightnessRoomId = ""
        binding.ivLightness.setImageResource(R.drawable.icon_add_sensor)

    }

    fun getStatusStr(unit: String): String {
        val light = mSelectActionList.getOrNull(0)!!
        val status = light.status
        if (status.isEmpty()) return ""
        return if (light.childType == "3") {
            val data = status.substringAfter("sensor@").split("@")
            mNumber = data.getOrEmpty(2) + data.getOrEmpty(1)
            "${if (data.getOrEmpty(2) == ">=") "高于" else "低于"}${data.getOrEmpty(1)}$unit"
        } else {
            val data = status.substringAfter("sensor@").split("@")
            mNumber = data.getOrEmpty(1) + data.getOrEmpty(0)
            "${if (data.getOrEmpty(1) == ">=") "高于" else "低于"}${data.getOrEmpty(0)}$unit"
        }
    }

    fun showOrHidePlay(type: String, selectList: List<AutomationSelectEntity>) {
        // The auto-close row appears for a custom childType "3" trigger with a light among the
        // devices, and for template "4". It is hidden for every other case.
        val light = mSelectActionList.getOrNull(0)
        if (isCustom && light != null && light.childType == "3" && selectList.find { it.isLight } != null) {
            binding.llClose.setGone(false)
        } else if (isCustom || autoType != "4") {
            binding.llClose.setGone(true)
        } else {
            binding.llClose.setGone(false)
        }

        val hasAudio = selectList.any { it.isAudio }

        // The play section shows when an audio device is present, and always for templates "1" to
        // "3". Its click listeners are attached only when it is visible.
        if (hasAudio || (!isCustom && (type == "1" || type == "2" || type == "3"))) {
            binding.mLlPlay.setGone(false)
        } else {
            binding.mLlPlay.setGone(true)
            return
        }
        binding.mLlMusic.setOnClickListener { onMusicClick() }
        binding.mLlOnce.setOnClickListener { setRepeatTimes(1) }
        binding.mLlTwice.setOnClickListener { setRepeatTimes(2) }
        binding.mLlThreeTimes.setOnClickListener { setRepeatTimes(3) }
    }

    private fun onMusicClick() {
        AudioSelectActivity.start(this, launcherMusic, mSelectMusic)
    }

    /**
     * Any OK result replaces the music, and OK without data clears it to an empty value.
     */
    val launcherMusic = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            mSelectMusic = data?.getStringExtra("key_audio_url") ?: ""
            binding.mTvMusic.text = mSelectMusic.getUrlName()
        }
    }

    fun getLightnessSensorIdStr(): String {
        return "设备id：" + mLightnessSensorId
    }

    /**
     * For example, times 2 selects index 1, hides the other two icons and copies that option's
     * text into mTvRepeat. A repeat of the current count does nothing.
     */
    fun setRepeatTimes(times: Int) {
        if (times != mSelectRepeatTimes) {
            mSelectRepeatTimes = times
            mTimesImageView.forEachIndexed { index, appCompatImageView ->
                val isSelect = index == times - 1
                appCompatImageView.setVisible(isSelect)
                appCompatImageView.isSelected = isSelect
                if (isSelect) {
                    binding.mTvRepeat.text = mTimesTextView[index].text
                }
            }
        }
    }

    companion object {
        /**
         * The extras are read back in initData. Passing a null selectActionList arrives there as
         * an empty list.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            isCustom: Boolean,
            type: String,
            selectList: ArrayList<AutomationSelectEntity> = arrayListOf(),
            automationDetail: AutomationDetail?,
            selectActionList: ArrayList<AutomationSelectEntity>? = null
        ) {
            val intent = Intent(context, AutomationSettingActivity::class.java)
            intent.putExtra("key_is_custom", isCustom)
            intent.putExtra("key_auto_type", type)
            intent.putExtra("key_select_list", selectList)
            intent.putExtra("key_automation_detail", automationDetail)
            intent.putExtra("key_select_action_list", selectActionList)
            launcher.launch(intent)
        }
    }

    override fun sure(value: String, op: String, unit: String) {
        // Ignores input with no value or no operator. Otherwise op ">=" with value "30" gives
        // mNumber ">=30" and a label for "above 30" plus the unit.
        if (value.isEmpty()) return
        if (op.isEmpty()) return
        mNumber = op + value
        binding.tvNumber.text = "${if (op == ">=") "高于" else "低于"}$value$unit"
    }

    override fun selectTime(title: String, hour: String, minute: String) {
        // Any title other than the start-time title is treated as the end time.
        if (title == "有效时段-开始时间") {
            binding.tvTimeStart.text = "$hour:$minute"
        } else {
            binding.tvTimeEnd.text = "$hour:$minute"
        }
    }

    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        // The dialog's data holds the operator at index 0 and the number at index 1. Missing
        // entries become empty strings.
        val flag = data.getOrNull(0)?.toString() ?: ""
        val number = data.getOrNull(1)?.toString() ?: ""
        mNumber = flag + number
        binding.tvLightnessNumber.text = getLightnessString(flag, number)
    }

    fun getLightnessString(flag: String, number: String): String {
        // Only ">=" selects the "high" resource, and any other flag, including an empty one,
        // selects "low".
        return getString(if (flag == ">=") R.string.lightness_number_high else R.string.lightness_number_low, number)
    }
}
