package com.jalvevex.homekit.ui.splash

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.jalvevex.homekit.databinding.ActivityLoginBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setStatusBarHeight
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

/**
 * Sign-in by phone and SMS code; "local login" binds a gateway on the LAN instead.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        fun startTop(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK. It removes every screen below
            // this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override val model: LoginModel by viewModels()

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    private val countdown = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.mTvCountdown.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            binding.mTvCountdown.isEnabled = true
            binding.mTvCountdown.text = "获取验证码"
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
        binding.mStatusBarView.setStatusBarHeight(this)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.mTvCountdown.setOnSingleClickListener {
            val phone = binding.mEtPhone.getTextString()
            if (phone.isEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setOnSingleClickListener
            }
            // Without a device key the code request cannot be signed, so the key is fetched first.
            if (SpUtils.deviceKey.isEmpty()) {
                model.getDeviceKey(phone)
            } else {
                model.getCode(phone)
            }
        }
        binding.mTvLogin.setOnSingleClickListener {
            val phone = binding.mEtPhone.getTextString()
            val code = binding.mEtCode.getTextString()
            if (phone.isEmpty() || code.isEmpty()) {
                ToastUtils.show("请输入手机号和验证码")
                return@setOnSingleClickListener
            }
            model.login(phone, code, JPushInterface.getRegistrationID(this))
        }
        binding.mTvLocalLogin.setOnSingleClickListener { localLogin() }
        binding.ivLocalLogin.setOnSingleClickListener { localLogin() }
    }

    override fun initObserve() {
        super.initObserve()
        model.codeFlag.observe(this) {
            if (it == 1) {
                ToastUtils.show("验证码已发送")
                binding.mTvCountdown.isEnabled = false
                countdown.start()
            }
        }
        model.user.observe(this) { user ->
            SpUtils.setUser(user)
            // A house bound on this phone before sign-in is added to the account first.
            if (SpUtils.hasToken() && user.houseList.none { it.rpiId == SpUtils.rpiId }) {
                model.addHouseRequest(SpUtils.localIP, SpUtils.rpiId, SpUtils.houseType)
            } else {
                goOn()
            }
        }
        model.addHouseBean.observe(this) { goOn() }
    }

    private fun localLogin() {
        TokenActivity.start(this)
        // Finishing here keeps Back from returning to this screen, as TokenActivity does.
        finish()
    }

    private fun goOn() {
        if (SpUtils.hasToken()) {
            MainActivity.start(this)
        } else {
            TokenActivity.start(this)
        }
        finish()
    }

    override fun onDestroy() {
        countdown.cancel()
        super.onDestroy()
    }
}
