/*
 * Screen for adding or editing a sensor trigger. The user picks a sensor device, enters a value
 * and chooses a comparison operator, then picks a target that is either a device (with an on/off
 * state) or a uac (with audio content). The fields hold the choices, and mSelectType records which
 * kind of target is active. On save the choices are joined into one comma-separated string and
 * passed to the view model's set or add call, chosen by whether a Sensor was passed in. The screen
 * finishes when model.set emits. initView reads mSensor, so it relies on initData having run
 * first.
 */
package com.jalvevex.homekit.ui.sensor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Sensor
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.databinding.ActivitySensorEditBinding
import com.jalvevex.homekit.dialog.SelectDialog
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.uac.UacSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

/**
 * 传感器编辑/添加界面
 */
class SensorEditActivity : BaseActivity<ActivitySensorEditBinding, SensorEditVM>(), SelectDialog.OnSelectListener {

    override val model: SensorEditVM by viewModels()

    /**
     * Non-null only when editing; it decides the title, the pre-filled fields and whether save
     * updates or adds.
     */
    private var mSensor : Sensor? = null
    private var mSensorId = ""
    private var mSelectLogic = ""
    private var mSelectState = ""
    private var mSelectContent = ""
    /**
     * 803 means no target is chosen yet and save is refused; switchDeviceOrUac sets 804 for a
     * device target and 805 for a uac target.
     */
    private var mSelectType = 803
    private var mSelectUac = ""

    companion object {
        /**
         * Parallel to LOGIC_TEXT_LIST by index: the dialog shows the text, and the operator at the
         * same position is what gets stored and submitted.
         */
        private val LOGIC_LIST = listOf(">", ">=", "==", "<", "<=")
        private val LOGIC_TEXT_LIST = listOf("大于", "大于等于", "等于", "小于", "小于等于")

        /**
         * Parallel to DEVICE_STATE_TEXT_LIST by index; entry 1 ("False") is also the state sent
         * when the target is a uac.
         */
        private val DEVICE_STATE_LIST = listOf("True", "False")
        private val DEVICE_STATE_TEXT_LIST = listOf("开", "关")

        fun start(context: Context, sensor: Sensor?) {
            val intent = Intent(context, SensorEditActivity::class.java)
            intent.putExtra("key_sensor", sensor)
            context.startActivity(intent)
        }
    }

    /**
     * A returned "key_id" becomes the sensor id and swaps the add icon for the sensor row.
     */
    private val launcherDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            showSensorDevice(it.data.getStringOrDefault("key_id"))
        }
    }

    /**
     * Stores the chosen audio URL for submission and shows only its getUrlName form.
     */
    private val launcherMusic = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mSelectContent = it.data.getStringOrDefault("key_audio_url")
            binding.mTvContent.text = mSelectContent.getUrlName()
        }
    }

    /**
     * A device picked as the target switches the form into device mode with that id.
     */
    private val launcherDeviceContent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            switchDeviceOrUac(false, it.data.getStringOrDefault("key_id"))
        }
    }

    /**
     * The uac's idAndRoom is what gets submitted as the associate id, while the returned uac id is
     * only displayed through switchDeviceOrUac.
     */
    private val launcherUac = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val uac = it.data?.getSerializableExtra("key_uac") as Uac
            val uacId = it.data.getStringOrDefault("key_uac_id")
            val uacName = it.data.getStringOrDefault("key_uac_name")
            mSelectUac = uac.idAndRoom
            binding.mTvAssociateName.text = uacName
            switchDeviceOrUac(true, uacId)
        }
    }

    override fun initView() {
        super.initView()
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = if (mSensor == null) getString(R.string.sensor_edit_add_title) else getString(R.string.sensor_edit_update_title)
        if (mSensor != null) {
            // If the sensor has no data, only the title is set and every selection stays empty, so
            // save will prompt for each one.
            val sensorData = mSensor!!.data ?: return
            showSensorDevice(sensorData.sensorId)
            binding.mEtValue.setText(sensorData.value)
            // An operator not among the five leaves mSelectLogic empty, and save then asks for a
            // logic choice.
            val logicIndex = LOGIC_LIST.indexOf(sensorData.logic)
            if (logicIndex != -1) {
                mSelectLogic = sensorData.logic
                binding.mTvLogic.text = LOGIC_TEXT_LIST[logicIndex]
            }
            // Content and the uac id are set before switchDeviceOrUac(true), which clears only the
            // state side, so the restored content survives.
            if (sensorData.isAssociationUac) {
                mSelectUac = sensorData.associationId
                mSelectContent = sensorData.content
                // The stored content is shown as-is here, not through getUrlName as after a fresh
                // pick.
                binding.mTvContent.text = mSelectContent
                switchDeviceOrUac(true, sensorData.uacId)
                binding.mTvAssociateName.text = sensorData.uacName
            } else {
                // The state is restored before switchDeviceOrUac(false), which clears only the
                // content side.
                val stateIndex = DEVICE_STATE_LIST.indexOf(sensorData.state)
                if (stateIndex != -1) {
                    mSelectState = sensorData.state
                    binding.mTvState.text = DEVICE_STATE_TEXT_LIST[stateIndex]
                }
                switchDeviceOrUac(false, sensorData.associationId)
            }
        }
    }


    override fun getViewBinding(): ActivitySensorEditBinding = ActivitySensorEditBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mSensor = bundle?.getSerializable("key_sensor") as Sensor?
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mIvSensorAdd.setOnClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice, false, "3")
        }
        binding.mLlSensor.setOnClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice, false, "3")
        }
        binding.mTvLogic.setOnClickListener {
            showLogicSelectDialog()
        }
        binding.mIvAssociateAdd.setOnClickListener {
            showAssociateSelectDialog()
        }
        binding.mLlAssociate.setOnClickListener {
            showAssociateSelectDialog()
        }
        binding.mLlState.setOnClickListener {
            showDeviceStateSelectDialog()
        }
        binding.mLlContent.setOnClickListener {
            AudioSelectActivity.start(this, launcherMusic)
        }
        // Checks run in a fixed order and stop at the first missing item: sensor, value, logic,
        // target, then the state or content that the target type needs.
        binding.mTvSave.setOnClickListener {
            val value = binding.mEtValue.text.toString()
            if (mSensorId.isEmpty()) {
                ToastUtils.show("请选择传感器设备")
                return@setOnClickListener
            }
            if (value.isEmpty()) {
                ToastUtils.show(R.string.sensor_edit_value_hint)
                return@setOnClickListener
            }
            if (mSelectLogic.isEmpty()) {
                ToastUtils.show(R.string.sensor_edit_logic_hint)
                return@setOnClickListener
            }
            if (mSelectType == 803) {
                ToastUtils.show("请选择触发设备/uac")
                return@setOnClickListener
            }
            if (mSelectType == 804 && mSelectState.isEmpty()) {
                ToastUtils.show(R.string.sensor_edit_state_hint)
                return@setOnClickListener
            }
            if (mSelectType == 805 && mSelectContent.isEmpty()) {
                ToastUtils.show(R.string.sensor_edit_content_hint)
                return@setOnClickListener
            }
            // A device target sends the id shown in mTvAssociateId; a uac target sends mSelectUac
            // (idAndRoom).
            val associateId = if (mSelectType == 804) {
                binding.mTvAssociateId.text.toString()
            } else {
                mSelectUac
            }
            // Unused slots get fixed placeholders. Example: sensor s1, value 30, ">", device d2,
            // state True gives "s1,30,>,d2,0,True".
            val content = if (mSelectType == 805) mSelectContent else "0"
            val state = if (mSelectType == 804) mSelectState else DEVICE_STATE_LIST[1]
            submitRequest(mSensorId, value, mSelectLogic, associateId, content, state)
        }
    }

    private fun submitRequest(sensorId: String, value: String, logic: String, associateId: String, content: String, state: String) {
        // Field order is sensor, value, logic, associate, content, state.
        val homekitLink = "$sensorId,$value,$logic,$associateId,$content,$state"
        // Editing sends the existing trigger id with the new string; otherwise a new trigger is
        // added.
        if (mSensor != null) {
            model.setSensorTrigger(mSensor!!.id, homekitLink)
        } else {
            model.addSensorTrigger(homekitLink)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Closes the screen whenever model.set emits, whatever value it carries.
        model.set.observe(this) {
            finish()
        }
    }

    private fun showLogicSelectDialog() {
        // Ids 547, 548 and 549 route the result in onSelect; setCurrentType pre-marks the entry
        // matching the label currently shown.
        SelectDialog.Builder().setId(547).setTitle("触发逻辑").setItemList(LOGIC_TEXT_LIST).setCurrentType(binding.mTvLogic.getTextString()).build().showDialog(this)
    }

    private fun showAssociateSelectDialog() {
        SelectDialog.Builder().setId(548).setTitle("被触发设备/uac").setItemList("被触发设备", "被触发uac").build().showDialog(this)
    }

    private fun showDeviceStateSelectDialog() {
        SelectDialog.Builder().setId(549).setTitle("触发状态").setItemList(DEVICE_STATE_TEXT_LIST).setCurrentType(binding.mTvState.getTextString()).build().showDialog(this)
    }

    /**
     * position indexes into the same list the dialog displayed, so it maps directly onto the
     * parallel value list.
     */
    override fun onSelect(id: Int, position: Int) {
        when (id) {
            547 -> {
                mSelectLogic = LOGIC_LIST[position]
                binding.mTvLogic.text = LOGIC_TEXT_LIST[position]
            }
            548 -> {
                // Position 0 opens the device picker with the filter list "1", "4"; position 1
                // opens the uac picker; the result arrives in launcherDeviceContent or
                // launcherUac.
                if (position == 0) {
                    DeviceSelectActivity.startForResult(this, launcherDeviceContent, false, "", arrayListOf("1", "4"))
                } else if (position == 1) {
                    UacSelectActivity.startForResult(this, launcherUac)
                }
            }
            549 -> {
                mSelectState = DEVICE_STATE_LIST[position]
                binding.mTvState.text = DEVICE_STATE_TEXT_LIST[position]
            }
        }
    }

    /**
     * Hides the add icon and shows the sensor row, so the sensor can then be changed by tapping
     * the row.
     */
    private fun showSensorDevice(sensorId: String) {
        mSensorId = sensorId
        binding.mIvSensorAdd.setGone(true)
        binding.mLlSensor.setGone(false)
        binding.mTvSensorId.text = sensorId
    }

    /**
     * Shows the association row and bottom section, then shows either the state row (device) or
     * the content row (uac). The name label is visible only for a uac.
     */
    private fun switchDeviceOrUac(isUac: Boolean, id: String) {
        binding.mIvAssociateAdd.setGone(true)
        binding.mLlAssociate.setGone(false)
        binding.mTvAssociateName.setGone(!isUac)
        binding.mTvAssociateId.text = id
        binding.mLlBottom.setGone(false)
        binding.mLlState.setGone(isUac)
        binding.mLlContent.setGone(!isUac)
        // Switching target type clears the other type's selection and resets its label, so a stale
        // state or content cannot be submitted with the wrong target.
        if (isUac) {
            binding.mIvAssociate.setImageResource(R.drawable.sensor_edit_uac_img)
            binding.mTvState.setText(R.string.sensor_edit_state_hint)
            mSelectState = ""
            mSelectType = 805
        } else {
            binding.mIvAssociate.setImageResource(R.drawable.sensor_edit_device_img)
            binding.mTvContent.setText(R.string.sensor_edit_content_hint)
            mSelectContent = ""
            mSelectType = 804
        }
    }
}
