package com.jalvevex.homekit.ui.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityModeNameBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class ModeNameActivity : BaseActivity<ActivityModeNameBinding, ModeNameVM>() {

    override val model: ModeNameVM by viewModels()

    var mName: String? = ""

    override fun getViewBinding() = ActivityModeNameBinding.inflate(layoutInflater)

    override fun initData(intent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
        mName = intent.getStringOrDefault("key_name")
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.setText(R.string.mode_name_title)
        binding.mEtName.setText(mName)

    }


    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.mTvSave.setOnSingleClickListener {
            val name = binding.mEtName.getTextString()
            if (name.isEmpty()) {
                ToastUtils.show("模式名称不能为空")
                return@setOnSingleClickListener
            }
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra("key_name", name)
            })
            finish()
        }
    }

    companion object {
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, name: String) {
            launcher.launch(Intent(context, ModeNameActivity::class.java).apply {
                putExtra("key_name", name)
            })
        }
    }
}
