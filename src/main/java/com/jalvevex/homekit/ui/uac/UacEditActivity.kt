/*
 * Lets the user create or edit a Uac entry, with the screen's mode set by an optional Uac passed
 * in the "key_uac" extra. initData turns that extra into mUac, and initView then sets the title
 * and prefills every field from it. Each picker field opens a selection screen through its own
 * result launcher, preselecting the current value and writing the returned id back into the field.
 * Saving joins the IP, the name and seven picked ids into one comma-separated string and sends it
 * to the view model as an add or an update. The screen closes when model.result emits.
 */
package com.jalvevex.homekit.ui.uac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.databinding.ActivityUacEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.camera.CameraSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.room.RoomSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class UacEditActivity : BaseActivity<ActivityUacEditBinding, UacEditVM>() {

    /**
     * Scoped to this activity; its result LiveData is what closes the screen after a save request.
     */
    override val model: UacEditVM by viewModels()
    /**
     * Null means add mode; when set, its id keys the update request on save.
     */
    private var mUac: Uac? = null

    companion object {

        /**
         * Omitting uac opens the screen in add mode; the Uac travels as a Serializable extra
         * because initData reads it back with getSerializable.
         */
        fun start(context: Context, uac: Uac? = null) {
            val intent = Intent(context, UacEditActivity::class.java)
            intent.putExtra("key_uac", uac)
            context.startActivity(intent)
        }
    }

    /**
     * Launchers are created as property initializers because registerForActivityResult must run
     * before the activity reaches STARTED; the camera picker returns its id under "key_camera_id".
     */
    private val launcherCamera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            binding.mTvCamera.setCustomText(it.data.getStringOrDefault("key_camera_id"))
        }
    }

    /**
     * Device pickers return "key_id"; the field changes only on RESULT_OK with data, so cancelling
     * the picker keeps the previous id.
     */
    private val launcherSensor = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvSensor.setCustomText(it.data.getStringOrDefault("key_id"))
        }
    }
    private val launcherTem = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvTemperature.setCustomText(it.data.getStringOrDefault("key_id"))
        }
    }
    private val launcherHum = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvHumidity.setCustomText(it.data.getStringOrDefault("key_id"))
        }
    }
    private val launcherLight = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvLightness.setCustomText(it.data.getStringOrDefault("key_id"))
        }
    }

    /**
     * Room pickers return their id under "key_room_id" instead of "key_id".
     */
    private val launcherLeftRoom = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvLeftRoom.setCustomText(it.data.getStringOrDefault("key_room_id"))
        }
    }
    private val launcherRightRoom = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            binding.mTvRightRoom.setCustomText(it.data.getStringOrDefault("key_room_id"))
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        // A null mUac here shows the add title, so initView expects initData to have already read
        // the extra.
        binding.title.tvTitle.setText(if (mUac == null) R.string.uac_edit_add_title else R.string.uac_edit_update_title)
        // Prefills from the ids of the nested device and room objects, in the same order that save
        // joins them.
        mUac?.run {
            binding.mEtIp.setText(ip)
            binding.mEtName.setText(name)
            binding.mTvCamera.setCustomText(cameraDevice.id)
            binding.mTvSensor.setCustomText(sensorDevice.id)
            binding.mTvTemperature.setCustomText(temperatureDevice.id)
            binding.mTvHumidity.setCustomText(humidityDevice.id)
            binding.mTvLightness.setCustomText(lightnessDevice.id)
            binding.mTvLeftRoom.setCustomText(roomLeft.id)
            binding.mTvRightRoom.setCustomText(roomRight.id)
        }
    }


    override fun getViewBinding(): ActivityUacEditBinding {
        return ActivityUacEditBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The nullable cast leaves mUac null when the bundle or the extra is missing, which keeps
        // the screen in add mode.
        mUac = bundle?.getSerializable("key_uac") as Uac?
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // Every picker receives the field's current text so the selection screen can preselect it.
        binding.mTvCamera.setOnSingleClickListener {
            val customText = binding.mTvCamera.getCustomText()
            CameraSelectActivity.start(this, launcherCamera, customText)
        }
        binding.mTvSensor.setOnSingleClickListener {
            val customText = binding.mTvSensor.getCustomText()
            // Each device field passes its own child type code ("6", "1", "2", "7") so the picker
            // lists only that kind of device.
            DeviceSelectActivity.startForResult(this, launcherSensor, selectChildType = "6", selectId = customText)
        }
        binding.mTvTemperature.setOnSingleClickListener {
            val customText = binding.mTvTemperature.getCustomText()
            DeviceSelectActivity.startForResult(this, launcherTem, selectChildType = "1", selectId = customText)
        }
        binding.mTvHumidity.setOnSingleClickListener {
            val customText = binding.mTvHumidity.getCustomText()
            DeviceSelectActivity.startForResult(this, launcherHum, selectChildType = "2", selectId = customText)
        }
        binding.mTvLightness.setOnSingleClickListener {
            val customText = binding.mTvLightness.getCustomText()
            DeviceSelectActivity.startForResult(this, launcherLight, selectChildType = "7", selectId = customText)
        }
        binding.mTvLeftRoom.setOnSingleClickListener {
            val customText = binding.mTvLeftRoom.getCustomText()
            RoomSelectActivity.start(this, launcherLeftRoom, selectCustomText = customText)
        }
        binding.mTvRightRoom.setOnSingleClickListener {
            val customText = binding.mTvRightRoom.getCustomText()
            RoomSelectActivity.start(this, launcherRightRoom, selectCustomText = customText)
        }
        binding.tvSave.setOnSingleClickListener {
            val ip = binding.mEtIp.text.toString()
            val name = binding.mEtName.text.toString()
            // The toast says that the IP address and the name are required.
            if (ip.isEmpty() || name.isEmpty()) {
                ToastUtils.show("ip地址和名称必填")
                return@setOnSingleClickListener
            }
            // Commas are refused because the saved string is comma-delimited; name "A,B" would add
            // a tenth field and shift every id after it.
            if (ip.contains(',') || name.contains(',')) {
                ToastUtils.show("ip地址和名称不能包含逗号")
                return@setOnSingleClickListener
            }
            val uacStr = "${ip},${name},${binding.mTvCamera.getCustomText()},${binding.mTvSensor.getCustomText()}," +
                         "${binding.mTvTemperature.getCustomText()},${binding.mTvHumidity.getCustomText()},${binding.mTvLightness.getCustomText()}," +
                         "${binding.mTvLeftRoom.getCustomText()},${binding.mTvRightRoom.getCustomText()}"
            // With mUac set, the run block sends an update keyed by its id; with mUac null, the
            // elvis branch sends an add.
            mUac?.run {
                model.updateUacRequest(id, uacStr)
            } ?: model.addUacRequest(uacStr)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Any emission finishes the screen, whatever value it carries.
        model.result.observe(this) {
            finish()
        }
    }
}
