/*
 * Lets the user create or edit a door alias from a name and one chosen device, then submits it
 * through AddDoorVM. An Alias in the launch extras switches the screen to edit mode: it pre-fills
 * the name and device and turns submit into an update instead of an add. The device comes back
 * from DeviceSelectActivity through launcherDevice, and the screen closes when postLight fires.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.ActivityAddDoorBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AddDoorActivity : BaseActivity<ActivityAddDoorBinding, AddDoorVM>() {

    companion object {
        /**
         * Null, the default, opens add mode; the alias goes under the "alias" key that initData
         * reads back.
         */
        fun start(context: Context, alias: Alias? = null) {
            val intent = Intent(context, AddDoorActivity::class.java)
            intent.putExtra("alias", alias)
            context.startActivity(intent)
        }
    }

    override val model: AddDoorVM by viewModels()
    override fun getViewBinding(): ActivityAddDoorBinding = ActivityAddDoorBinding.inflate(layoutInflater)

    var mAlias: Alias? = null
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // API 33 and up uses the typed getSerializable; older releases cast safely, so a missing
        // or wrong-type extra gives null either way.
        mAlias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("alias", Alias::class.java)
        } else {
            bundle?.getSerializable("alias") as? Alias
        }
    }
    override fun initView() {
        super.initView()
        val with = ImmersionBar.with(this, false)
        with.statusBarDarkFont(true)
        with.titleBar(binding.title.llTitleBg)
        with.init()
        binding.title.tvTitle.text = "编辑/添加门别名"

        mAlias?.let {
            binding.edit.setText(it.name)
            // Only the first device is used; getOrNull turns an empty device list into an empty
            // name and id.
            binding.tvDevice.text = it.deviceList.getOrNull(0)?.name ?: ""
            mDeviceId = it.deviceList.getOrNull(0)?.id ?: ""
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.tvDevice.setOnSingleClickListener { DeviceSelectActivity.startForResult(this, launcherDevice,false, "4") }
        binding.mTvAdd.setOnSingleClickListener {
            val text = binding.edit.text.toString()
            if (text.isEmpty()) {
                ToastUtils.show(binding.edit.hint)
                return@setOnSingleClickListener
            }
            // An empty id means no device is picked yet, including an edited alias that has no
            // devices.
            if (mDeviceId.isEmpty()) {
                ToastUtils.show(binding.tvDevice.hint)
                return@setOnSingleClickListener
            }
            // Name and device id are joined with a comma, e.g. "Front" and "abc" give "Front,abc".
            val data = "$text,${mDeviceId}"
            // With an existing alias, it updates that alias by its id; otherwise it adds a new
            // one.
            mAlias?.run {
                model.updateAliasAddWithId(this.id,data, "14")
            }?:let {
                model.aliasAddWithId(data, "14")
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.postLight.observe(this) {finish()}
    }

    var mDeviceId = ""
    /**
     * Created as a property so it is registered before the activity starts, as the Activity Result
     * API requires; a cancelled or data-less result keeps the previous device.
     */
    private val launcherDevice = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            mDeviceId = data.getStringOrDefault("key_id")
            binding.tvDevice.text = data.getStringOrDefault("key_name")
        }
    }

}
