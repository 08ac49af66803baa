/*
 * Shows the details of one device and lets the user switch it on or off or open it for editing.
 * The device id arrives as an intent extra and is stored in initData. The first request in
 * initView reads that id, so initData must run first. Each Device that model.bean emits goes
 * through setDeviceInfo, which fills the views and caches it in mDevice. Switch toggles go to
 * model.setSwitch, whose result either reverts the switch or applies the view model's lastStatus.
 */
package com.jalvevex.homekit.ui.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityDeviceDetailBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.room.BodySensorActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toBase64
import com.gyf.immersionbar.ImmersionBar

class DeviceDetailActivity : BaseActivity<ActivityDeviceDetailBinding, DeviceDetailVM>() {
    override val model: DeviceDetailVM by viewModels()

    /**
     * Reading this before initData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mDeviceId: String
    /**
     * Stays null until the first model.bean emission, so the title-right edit action does nothing
     * before then.
     */
    var mDevice: Device? = null
    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()
        binding.title.tvTitle.setText(R.string.device_detail_title)
        binding.title.tvTitleRight.setText(R.string.device_detail_title_right)

        deviceDetailRequest()
        binding.mIvRefresh.setOnClickListener {
            // Shows a placeholder while the refresh is pending; setDeviceInfo later writes the
            // real status here.
            binding.mTvNumber.setText("-")
            deviceDetailRequest(true)
        }
        binding.tvSure.setOnClickListener {
            BodySensorActivity.start(this,mDeviceId)
        }
    }

    override fun initData(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.initData(arguments, savedInstanceState)
        // Uses the same key that start puts into the intent.
        mDeviceId = arguments.getStringOrDefault("key_device_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            mDevice?.let {
                DeviceEditActivity.start(this,it)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.setSwitch.observe(this, Observer {
            // Any value other than 1, including null, counts as failure. The switch is flipped
            // back with setCheckedNoEvent, so the revert does not send a second command.
            if (it == null || it != 1) {
                // The request failed: revert the switch to its previous state
                binding.mSwitch.setCheckedNoEvent(!binding.mSwitch.isChecked())
            } else {
                // On success the device is not fetched again. Its status is taken from the view
                // model's lastStatus, and the image and switch are redrawn from it.
                model.lastDevice?.let { device ->
                    device.status = model.lastStatus
                    setImage(device)
                    setSwitch(device)
                }
            }
        })
        model.bean.observe(this, Observer {
            setDeviceInfo(it)
        })
    }

    fun deviceDetailRequest(isRefresh: Boolean = false) {
        model.deviceDetailRequest(isRefresh,mDeviceId)
    }

    fun setDeviceInfo(device: Device) {
        mDevice = device
        setImage(device)
        binding.mTvDeviceName.setText(
            getString(
                R.string.device_detail_device_name,
                device.name
            )
        )
        setSwitch(device)
        binding.mTvDeviceId.setText(device.id)
        binding.mTvDeviceAddress.setText(device.deviceAddress)
        binding.mTvRegisterAddress.setText(device.registerAddress)
        binding.mTvRead.setText(device.read)
        binding.mTvWrite.setText(device.write)
        binding.mTvAssociation.setText(device.association)
        binding.mTvController.setText(device.controller)
        binding.mTvRoomName.setText(device.roomName)
        val alias = device.aliasOriginal
        // An empty alias hides the whole alias row instead of showing a blank value.
        if (alias.isEmpty()) {
            binding.mLlAlias.setVisibility(View.GONE)
        } else {
            binding.mLlAlias.setVisibility(View.VISIBLE)
            binding.mTvAlias.setText(alias)
        }
        binding.mTvNumber.setText(device.status)

        // Nothing here hides tvSure again, so once a body device shows it, later updates leave it
        // visible.
        if (device.isBody){
            binding.tvSure.setVisibility(View.VISIBLE)
        }
    }

    fun setImage(device: Device) {
        binding.mIvDevice.setImageResource(device.image)
    }

    fun setSwitch(device: Device) {
        if (device.showSwitch) {
            binding.mSwitch.setVisibility(View.VISIBLE)
            // Sets the state from data without firing the listener, so showing the device does not
            // send a command.
            binding.mSwitch.setCheckedNoEvent(device.open)
            // Each call replaces the previous listener, so toggles always use the most recently
            // shown device.
            binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
                val result = if (isChecked) {
                    "True"
                } else {
                    "False"
                }
                // Command payload sent Base64-encoded to the controller
                val data = "c,${device.id},${device.data},$result"
                // For example, id "5", data "x" and checked gives "c,5,x,True" before encoding;
                // result is passed separately as plain text.
                model.setSwitch(device.controller, data.toBase64(), result, device)
            }
        } else {
            // INVISIBLE rather than GONE keeps the switch's space in the layout.
            binding.mSwitch.setVisibility(View.INVISIBLE)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches again when the user comes back to this screen, such as from DeviceEditActivity,
        // so edits show up.
        deviceDetailRequest(true)
    }

    override fun getViewBinding(): ActivityDeviceDetailBinding =
        ActivityDeviceDetailBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context, deviceId: String) {
            context.startActivity(Intent(context, DeviceDetailActivity::class.java).apply {
                putExtra("key_device_id", deviceId)
            })
        }
    }
}
