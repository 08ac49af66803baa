/*
 * Lets the user type an address and either save it or test it, with the view model doing the
 * request. Both buttons apply the same input check before calling the view model. The view model's
 * two status flags are observed separately, so each button's result has its own success toast.
 */
package com.jalvevex.homekit.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.databinding.ActivityTestIpBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setStatusBarHeight
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class TestIPActivity : BaseActivity<ActivityTestIpBinding, TestIPVM>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestIPActivity::class.java))
        }
    }

    override val model: TestIPVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status bar icons, for a light background behind the status bar.
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
        binding.mStatusBarView.setStatusBarHeight()
    }

    override fun getViewBinding(): ActivityTestIpBinding =
        ActivityTestIpBinding.inflate(layoutInflater)

    override fun initClickListener() {
        super.initClickListener()
        binding.tvSetting.setOnClickListener {
            val ip = binding.mEtIp.getTextString()
            if (ip.isEmpty() || ip == "http://") {
                ToastUtils.show("请输入IP")
            } else {
                model.setAddressRequest(ip)
            }
        }
        binding.tvTest.setOnClickListener {
            val ip = binding.mEtIp.getTextString()
            // Same check as the set button; only the request sent differs.
            if (ip.isEmpty() || ip == "http://") {
                ToastUtils.show("请输入IP")
            } else {
                model.testAddressRequest(ip)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.setFlag.observe(this) {
            // Only status 1 gives feedback; any other status shows nothing here.
            if (it == 1) {
                ToastUtils.show("设置成功")
            }
        }
        model.testFlag.observe(this) {
            if (it == 1) {
                ToastUtils.show("成功")
            }
        }
    }
}
