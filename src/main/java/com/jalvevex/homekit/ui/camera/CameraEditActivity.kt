/*
 * Screen for adding a new camera or editing or deleting an existing one, chosen by whether a
 * Camera arrives under "key_camera". initData reads that extra into mCamera, and initView then
 * picks the title, the right-hand label and the prefilled fields from it, so initView depends on
 * initData having run first. Submitting validates the five inputs and sends them to the view model
 * as one string. The screen closes whenever the view model's setFlag emits.
 */
package com.jalvevex.homekit.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.databinding.ActivityCameraEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class CameraEditActivity : BaseActivity<ActivityCameraEditBinding, CameraEditVM>() {

    override val model: CameraEditVM by viewModels()

    companion object {
        // A null camera opens the screen in add mode; a Camera is carried as a Serializable extra
        // under the same key initData reads.
        fun start(context: Context, camera: Camera? = null) {
            val intent = Intent(context, CameraEditActivity::class.java)

            intent.putExtra("key_camera", camera)
            context.startActivity(intent)
        }
    }

    var mCamera: Camera? = null

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        // mCamera decides the mode: null means add, non-null means update and enables the delete
        // label below.
        binding.title.tvTitle.setText(if (mCamera == null) R.string.camera_edit_add_title else R.string.camera_edit_update_title)
        if (mCamera != null) {
            binding.title.tvTitleRight.text = "删除"
        }

        mCamera?.let {
            binding.mEtName.setText(it.name)
            binding.mEtIp.setText(it.ip)
            binding.mEtAccount.setText(it.account)
            binding.mEtPassword.setText(it.password)
            binding.mEtAddress.setText(it.address)
        }
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        // From API 33 the typed getSerializable is used; on older versions the safe cast turns a
        // missing or wrongly typed value into null, which falls back to add mode.
        mCamera = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_camera", Camera::class.java)
        } else {
            bundle?.getSerializable("key_camera") as? Camera
        }
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            // Tapping does nothing in add mode because mCamera is null.
            mCamera?.let { showDeleteDialog(it.id) }
        }

        binding.mTvSure.setOnClickListener {

            val name = binding.mEtName.text.toString()

            val ip = binding.mEtIp.text.toString()

            val account = binding.mEtAccount.text.toString()

            val password = binding.mEtPassword.text.toString()

            val address = binding.mEtAddress.text.toString()

            // Fields are checked in on-screen order and only the first empty one shows its hint;
            // whitespace-only input is not empty and passes.
            if (name.isEmpty()) {
                ToastUtils.show(R.string.camera_edit_name_hint)
                return@setOnClickListener
            }

            if (ip.isEmpty()) {
                ToastUtils.show(R.string.camera_edit_ip_hint)
                return@setOnClickListener
            }

            if (account.isEmpty()) {
                ToastUtils.show(R.string.camera_edit_account_hint)
                return@setOnClickListener
            }

            if (password.isEmpty()) {
                ToastUtils.show(R.string.camera_edit_password_hint)
                return@setOnClickListener
            }

            if (address.isEmpty()) {
                ToastUtils.show(R.string.camera_edit_address_hint)
                return@setOnClickListener
            }

            submitRequest(name, ip, account, password, address)

        }

    }

    override fun initObserve() {
        super.initObserve()

        // Any emitted value closes the screen, so add, update and delete results are not told
        // apart here.
        model.setFlag.observe(this) {
            finish()
        }

    }

    fun submitRequest(name: String, ip: String, account: String, password: String, address: String) {
        // The camera fields are sent as one comma-separated string
        val paramsStr = "${name},${ip},${account},${password},${address}"

        mCamera?.let {
            model.updateCamera(it.id, paramsStr)
        } ?: run {
            model.addCamera(paramsStr)
        }
    }

    private fun showDeleteDialog(cameraId: String) {
        // Only the confirm button deletes; cancel has no callback and just dismisses.
        XPopup.Builder(this)
            .asConfirm(null, "您确定要删除吗?", "取消", "确定",
                { model.deleteCamera(cameraId) }, null, false, R.layout.window_center_impl_confirm)
            .show()
    }


    override fun getViewBinding(): ActivityCameraEditBinding =
        ActivityCameraEditBinding.inflate(layoutInflater)
}
