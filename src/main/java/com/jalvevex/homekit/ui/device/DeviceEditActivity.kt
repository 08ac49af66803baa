/*
 * Adds a new device or edits an existing one, depending on whether a Device arrives in the
 * "key_device" extra. initView branches on mDevice, which only initData sets. Bottom-list dialogs
 * keyed by the codes 291 to 294 report picks to onDialogItemClick, which stores the add mode, type
 * and child type codes in fields. Save checks every input, joins the values with commas and passes
 * them to the view model's add or update call. Any emission from the view model's result then
 * closes the screen.
 */
package com.jalvevex.homekit.ui.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityDeviceEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.controller.ControllerSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

/**
 * 功　　能： 设备编辑/添加
 */
class DeviceEditActivity : BaseActivity<ActivityDeviceEditBinding, DeviceEditVM>() {
    /**
     * Null means add mode and non-null means edit mode.
     */
    private var mDevice: Device? = null

    override val model by viewModels<DeviceEditVM>()
    /**
     * Parallel to mAddTypeValueList by index, so the second label maps to the value "2".
     */
    private var mAddTypeItems = listOf("单个添加", "批量添加")
    private var mAddTypeValueList = listOf("1", "2")
    /**
     * Sent only when adding; it defaults to the single-add value "1".
     */
    private var mAddTypeValue = mAddTypeValueList.first()

    private var mTypeItems = Device.NORMAL_TYPE_NAME
    private var mChildTypeItems = Device.SENSOR_CHILD_TYPE_NAME
    /**
     * Stays empty until a type is picked, and an empty value blocks saving.
     */
    private var mSelectType = ""
    /**
     * "0" means no child type is chosen, which saving rejects when the type is "3" or "11".
     */
    private var mSelectChildType = "0"

    companion object {
        /**
         * A null device opens the screen in add mode.
         */
        fun start(context: Context, device: Device? = null) {
            val intent = Intent(context, DeviceEditActivity::class.java)
            intent.putExtra("key_device", device)
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity starts. Only an OK result that carries data replaces the controller
     * text, so a cancel keeps the old value.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val id = it.data.getStringOrDefault("key_controller_id")
                binding.mTvController.setCustomText(id)
            }
        }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .init()

        binding.title.tvTitle.setText(
            if (mDevice == null) R.string.device_edit_add_title
            else R.string.device_edit_update_title
        )

        // Edit mode hides the add-type row. It also copies the stored type codes into the fields
        // so that validation and submit see them.
        if (mDevice != null) {
            binding.mTvAddTypeTitle.setGone(true)
            binding.mTvAddType.setGone(true)
            binding.mViewAddTypeLine.setGone(true)
            binding.mEtDeviceAddress.setText(mDevice!!.deviceAddress)
            binding.mTvType.setCustomText(mDevice!!.typeName)
            mSelectType = mDevice!!.type
            binding.mTvChildType.setCustomText(mDevice!!.childTypeName)
            mSelectChildType = mDevice!!.childType
            binding.mEtRegisterAddress.setText(mDevice!!.registerAddress)
            binding.mEtWrite.setText(mDevice!!.write)
            binding.mEtRead.setText(mDevice!!.read)
            binding.mEtAssociation.setText(mDevice!!.association)
            binding.mTvController.setCustomText(mDevice!!.controller)
        } else {
            // For a new device the required association field starts as "0".
            binding.mEtAssociation.setText("0")
        }

        // In add mode mSelectType is still empty here, so the child type row starts hidden.
        switchChildType(mSelectType == "3" || mSelectType == "11")

        // Matches the default mAddTypeValue of "1".
        binding.mTvAddType.setCustomText(mAddTypeItems.first())
    }

    override fun getViewBinding(): ActivityDeviceEditBinding {
        return ActivityDeviceEditBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mDevice = bundle?.getSerializable("key_device") as Device?
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.mTvAddType.setOnClickListener {
            showSelectDialog(291)
        }

        binding.mTvType.setOnClickListener {
            // Type and child type are locked in edit mode, so these clicks do nothing there.
            if (mDevice == null) showSelectDialog(292)
        }

        binding.mTvChildType.setOnClickListener {
            if (mDevice == null)
                // Type "3" uses the sensor list, and any other type, including "11", uses the
                // ammeter list.
                showSelectDialog(
                    if (mSelectType == "3") 293
                    else 294
                )
        }

        binding.mTvController.setOnClickListener {
            val tag = binding.mTvController.getCustomText()
            // The current controller text is passed along so the picker can receive the existing
            // choice.
            ControllerSelectActivity.start(this, launcher, tag)
        }

        binding.mTvSave.setOnClickListener {
            val deviceAddress = binding.mEtDeviceAddress.text.toString()
            val registerAddress = binding.mEtRegisterAddress.text.toString()
            val write = binding.mEtWrite.text.toString()
            val read = binding.mEtRead.text.toString()
            val association = binding.mEtAssociation.text.toString()
            val controller = binding.mTvController.getCustomText()
            // Every text field and the controller must be non-empty. For example, type "11" with
            // child type "0" is rejected, while type "1" needs no child type.
            if (deviceAddress.isEmpty() || mSelectType.isEmpty() ||
                (mSelectChildType == "0" && (mSelectType == "3" || mSelectType == "11")) ||
                registerAddress.isEmpty() || write.isEmpty() || read.isEmpty() ||
                association.isEmpty() || controller.isEmpty()
            ) {
                ToastUtils.show("所有选项均为必填项")
                return@setOnClickListener
            }
            submitRequest(
                deviceAddress,
                mSelectType,
                mSelectChildType,
                registerAddress,
                write,
                read,
                association,
                controller
            )
        }
    }


    override fun initObserve() {
        super.initObserve()
        // Any value posted to result ends the screen, whether it came from add or update.
        model.result.observe(this) { finish() }
    }

    /**
     * The code picks the item list, and an unknown code returns without showing anything. The same
     * code comes back with the tapped position.
     */
    fun showSelectDialog(id: Int) {
        val items = when (id) {
            291 -> mAddTypeItems
            292 -> mTypeItems
            293 -> mChildTypeItems
            294 -> Device.AMMETER_CHILD_TYPE
            else -> return
        }

        XPopup.Builder(this)
            .asBottomList(
                null, items.toTypedArray()
            ) { position, _ ->
                onDialogItemClick(id, position)
            }
            .show()
    }

    private fun onDialogItemClick(id: Int, position: Int) {
        when (id) {
            291 -> {
                binding.mTvAddType.setCustomText(mAddTypeItems[position])
                // Position 0 selects single add ("1") and position 1 selects batch add ("2"). In
                // batch mode the register-address field is relabelled to hold a count.
                mAddTypeValue = mAddTypeValueList[position]

                if (position == 0) {
                    binding.mTvRegister.setText(R.string.device_edit_register_address)
                    binding.mEtRegisterAddress.setHint(R.string.device_edit_register_address_hint)
                } else {
                    binding.mTvRegister.setText(R.string.device_edit_count)
                    binding.mEtRegisterAddress.setHint(R.string.device_edit_count_hint)
                }
            }
            292 -> {
                binding.mTvType.setCustomText(mTypeItems[position])
                // Relies on Device.NORMAL_TYPE being index-aligned with NORMAL_TYPE_NAME.
                mSelectType = Device.NORMAL_TYPE[position]
                // Resets the child type so that a choice made under the previous type cannot carry
                // over to the new one.
                mSelectChildType = "0"
                binding.mTvChildType.setCustomText("")
                switchChildType(mSelectType == "3" || mSelectType == "11")
                setDefaultValue()
            }
            293 -> {
                binding.mTvChildType.setCustomText(mChildTypeItems[position])
                // SENSOR_CHILD_TYPE is read with the same index as the sensor name list.
                mSelectChildType = Device.SENSOR_CHILD_TYPE[position]
            }
            294 -> {
                binding.mTvChildType.setCustomText(Device.AMMETER_CHILD_TYPE[position])
                // AMMETER_CHILD_ID is read with the same index as AMMETER_CHILD_TYPE.
                mSelectChildType = Device.AMMETER_CHILD_ID[position]
            }
        }
    }

    fun switchChildType(visible: Boolean) {
        // Toggles the child type label, its value view and its divider together.
        val v = if (visible) View.VISIBLE else View.GONE
        binding.mTvChildTypePrefix.visibility = v
        binding.mTvChildType.visibility = v
        binding.mLineChildType.visibility = v
    }

    // Default write/read values for the chosen device type
    private fun setDefaultValue() {
        // Types other than "1", "3" and "4" leave whatever the user already typed. For example,
        // picking "4" sets write to 5 and read to 1.
        when (mSelectType) {
            "1" -> {
                binding.mEtWrite.setText("0")
                binding.mEtRead.setText("2")
            }
            "3" -> {
                binding.mEtWrite.setText("0")
                binding.mEtRead.setText("3")
            }
            "4" -> {
                binding.mEtWrite.setText("5")
                binding.mEtRead.setText("1")
            }
        }
    }

    fun submitRequest(
        deviceAddress: String,
        type: String,
        childType: String,
        registerAddress: String,
        write: String,
        read: String,
        association: String,
        controller: String,
    ) {
        // Produces eight comma-separated values in a fixed order, for example
        // "addr,3,childId,reg,0,3,0,ctrl". Values are appended as typed, with no escaping.
        val sb = StringBuilder()
        sb.append(deviceAddress).append(",")
            .append(type).append(",")
            .append(childType).append(",")
            .append(registerAddress).append(",")
            .append(write).append(",")
            .append(read).append(",")
            .append(association).append(",")
            .append(controller)

        // An edit sends the stored device id. An add sends the add mode instead, and in batch mode
        // the register slot holds the count.
        if (mDevice != null) {
            model.updateDevice(mDevice!!.id, sb.toString())
        } else {
            model.addDevice(mAddTypeValue, sb.toString())
        }
    }

}
