/*
 * A screen that gathers an IP, an address, a start address and a number, then asks the view model
 * to read or to write depending on the isRead flag. The Read and Write tabs flip that flag, and
 * changeTitleBg relabels the number field, its hint and the button to match. Every field row opens
 * the device picker through launcherDevice, and its result fills the first three fields and resets
 * the number to "1". Read results from the view model open a list dialog, and write results show a
 * toast.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityDeviceReadBinding
import com.jalvevex.homekit.dialog.DeviceReadListDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.utils.getOrEmpty
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class DeviceReadActivity : BaseActivity<ActivityDeviceReadBinding, DeviceReadVM>() {

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceReadActivity::class.java))
        }
    }

    override val model: DeviceReadVM by viewModels()

    /**
     * Mode flag: true means read, false means write. It starts as true, so the first changeTitleBg
     * call in initView shows the read labels.
     */
    @JvmField
    var isRead = true

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg).init()
        binding.title.tvTitle.setText(R.string.device_read_title)
        changeTitleBg()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.tvRead.setOnSingleClickListener {
            isRead = true
            changeTitleBg()
        }
        binding.tvWrite.setOnSingleClickListener {
            isRead = false
            changeTitleBg()
        }
        // All five taps below launch the same picker with the same launcher, so whichever row is
        // tapped, the result fills every field at once.
        binding.tvDeviceSelect.setOnSingleClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice)
        }
        binding.llIp.setOnSingleClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice)
        }
        binding.llAddress.setOnSingleClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice)
        }
        binding.llAddressStart.setOnSingleClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice)
        }
        binding.llNumber.setOnSingleClickListener {
            DeviceSelectActivity.startForResult(this, launcherDevice)
        }
        // Fields are checked in screen order and only the first empty one is reported, with its
        // own hint as the toast text.
        binding.mBtn.setOnSingleClickListener {
            val ip = binding.tvIp.text.toString()
            if (ip.isEmpty()) {
                ToastUtils.show(binding.tvIp.hint)
                return@setOnSingleClickListener
            }
            val address = binding.tvAddress.text.toString()
            if (address.isEmpty()) {
                ToastUtils.show(binding.tvAddress.hint)
                return@setOnSingleClickListener
            }
            val addressStart = binding.tvAddressStart.text.toString()
            if (addressStart.isEmpty()) {
                ToastUtils.show(binding.tvAddressStart.hint)
                return@setOnSingleClickListener
            }
            // In write mode this field is labelled as the value to write, yet it still travels as
            // the fourth argument, num.
            val num = binding.tvNumber.text.toString()
            if (num.isEmpty()) {
                ToastUtils.show(binding.tvNumber.hint)
                return@setOnSingleClickListener
            }
            // The mode is read when the button is clicked, so switching tabs after filling the
            // fields changes which call is made.
            if (isRead) {
                model.deviceRead(ip, address, addressStart, num)
            } else {
                model.deviceWrite(ip, address, addressStart, num)
            }
        }
    }
    override fun initObserve() {
        super.initObserve()
        model.read.observe(this) {
            // The dialog takes lastNum and lastAddressStart from the model, not from the fields on
            // screen. A value that is not an integer, such as "12a", becomes 0.
            DeviceReadListDialog.Builder().setDataList(model.lastNum.toIntOrNull() ?: 0,
                model.lastAddressStart.toIntOrNull() ?: 0, it)
                .build()
               .showDialog(supportFragmentManager)
        }
        model.write.observe(this) {
            ToastUtils.show("成功")
        }
    }

    /**
     * Keeps the tab selection and the labels in step with isRead. Both tab click handlers and
     * initView call it after they set the flag.
     */
    fun changeTitleBg() {
        binding.tvRead.isSelected = isRead
        binding.tvWrite.isSelected = !isRead
        binding.tvNumberTitle.setText(if (isRead) R.string.device_read_number_title else R.string.device_read_value_title)
        binding.tvNumber.hint = if (isRead) getString(R.string.device_read_number_hint) else getString(
            R.string.device_read_value_hint)
        binding.mBtn.setText(if (isRead) R.string.device_read_request else R.string.device_read_save)
    }


    override fun getViewBinding(): ActivityDeviceReadBinding {
        return ActivityDeviceReadBinding.inflate(layoutInflater)
    }


    // The selected device comes back as "ip;address;addressStart"
    @JvmField
    val launcherDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!.getStringExtra("data")?.split(";") ?: emptyList()
            binding.tvIp.setText(data.getOrEmpty(0))
            binding.tvAddress.setText(data.getOrEmpty(1))
            binding.tvAddressStart.setText(data.getOrEmpty(2))
            // Each new pick overwrites whatever was typed here with "1". In write mode that is the
            // value field.
            binding.tvNumber.setText("1")
        }
    }
}
