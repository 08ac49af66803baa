package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.ActivityAliasNameEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AliasNameEditActivity :
    BaseActivity<ActivityAliasNameEditBinding, AliasNameEditVM>() {

    override val model: AliasNameEditVM by viewModels()

    var mAlias: Alias? = null

    val max = "miletu56789"

    var isChanged = false
    var lastRole = ""

    override fun getViewBinding() = ActivityAliasNameEditBinding.inflate(layoutInflater)

    override fun initData(intent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
        mAlias = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializable(
                "key_camera",
                Alias::class.java
            )
        } else {
            intent?.getSerializable("key_camera") as? Alias
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.setText("修改设备名称")
        mAlias?.let {
            binding.mEtName.setText(it.name)
        } ?: let {
            ToastUtils.show("设备信息错误")
            finish()
            return
        }

        // Entering the special name and confirming switches the user role temporarily
        binding.mEtName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (binding.mEtName.text.toString() == max) {
                    lastRole = SpUtils.userRole
                    isChanged = true
                    SpUtils.userRole = "2"
                }
            }
            false
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.setFlag.observe(this) {
            finish()
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.mTvSure.setOnSingleClickListener {
            if (isChanged) {
                SpUtils.userRole = lastRole
                XLog.i("sad2=${SpUtils.userRole}")
            }
            val name = binding.mEtName.text.toString()
            if (name.isNullOrEmpty()) {
                ToastUtils.show(binding.mEtName.hint)
                return@setOnSingleClickListener
            }
            model.updateAliasName(mAlias!!.id, name)
        }
    }
    companion object {
        fun start(context: Context, alias: Alias) {
            context.startActivity(Intent(context, AliasNameEditActivity::class.java).apply {
                putExtra("key_camera", alias)
            })
        }
    }
}
