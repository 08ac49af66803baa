/*
 * A screen for changing a house's alert-disarm password, opened through start() with a House extra
 * and request code 200. Tapping the countdown view disables it, starts a 60-second countdown on
 * the main thread and asks the view model for a verification code. The code LiveData then either
 * moves focus to the code field or stops the countdown. The next button validates both password
 * fields and the code before calling postPwd. The click handler, the observer and onDestroy all
 * share mTimes and the countdown runnable.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.databinding.ActivityWarningPwdBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class WarningPwdActivity : BaseActivity<ActivityWarningPwdBinding, WarningPwdVM>() {
    lateinit var mHouse: House

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Seconds left in the countdown; the runnable lowers it once per tick.
     */
    private var mTimes = 60
    private val mCountdownRunnable = object : Runnable {
        override fun run() {
            if (mTimes > 0) {
                // Post-decrement shows the current value before lowering it, so a run from 60
                // shows 60s down to 1s, then the else branch restores the label.
                binding.mTvCountdown.text = "${mTimes--}s"
                mHandler.postDelayed(this, 1000)
            } else {
                binding.mTvCountdown.text = "获取验证码"
                binding.mTvCountdown.isEnabled = true
            }
        }
    }

    override val model: WarningPwdVM by viewModels()

    companion object {
        fun start(context: Activity, house: House) {
            val intent = Intent(context, WarningPwdActivity::class.java)
            intent.putExtra("key_house", house)
            // The caller receives request code 200 in its result callback.
            context.startActivityForResult(intent, 200)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.text = "修改警戒解除密码"
        // replaceRange needs the stored phone to have at least 7 characters; for example,
        // 12345678901 shows as 123****8901.
        val phone = SpUtils.userPhone
        // Mask the middle digits of the bound phone number
        binding.tvBindPhone.text =
            "已绑定手机号：${phone.replaceRange(startIndex = 3, endIndex = 7, replacement = "****")}"
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // Throws if extras is null or lacks the House that start() put in.
        mHouse = extras!!.getSerializable("key_house") as House
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.ivPwd.setOnSingleClickListener {
            // A selected icon means the password is shown in plain text; unselected means it is
            // masked.
            binding.ivPwd.isSelected = !binding.ivPwd.isSelected
            binding.editPwd.transformationMethod=
                if (binding.ivPwd.isSelected) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // Changing the transformation method resets the cursor, so it is moved back to the
            // end.
            binding.editPwd.setSelection(binding.editPwd.text.length)
        }
        binding.ivPwd2.setOnSingleClickListener {
            binding.ivPwd2.isSelected = !binding.ivPwd2.isSelected
            binding.editPwd2.transformationMethod=
                if (binding.ivPwd2.isSelected) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            binding.editPwd2.setSelection(binding.editPwd2.text.length)
        }
        binding.mTvCountdown.setOnSingleClickListener {
            // Resetting to 60 makes every request start a full countdown; the view stays disabled
            // until it ends or the request fails.
            mTimes = 60
            binding.mTvCountdown.isEnabled = false
            mHandler.post(mCountdownRunnable)
            model.getPoliceCode()
        }
        binding.mTvNext.setOnSingleClickListener {
            val newPwd = binding.editPwd.text.toString()
            val newPwd2 = binding.editPwd2.text.toString()
            val phoneCode = binding.editCode.text.toString()
            // The checks run in order, and the first failure shows its toast and stops. Equality
            // is checked only after all three fields are filled.
            if (newPwd.isEmpty()) {
                ToastUtils.show("请输入新密码")
                return@setOnSingleClickListener
            }
            if (newPwd2.isEmpty()) {
                ToastUtils.show("请重复输入新密码")
                return@setOnSingleClickListener
            }
            if (phoneCode.isEmpty()) {
                ToastUtils.show("请输入手机验证码")
                return@setOnSingleClickListener
            }
            if (newPwd != newPwd2) {
                ToastUtils.show("2次密码不一致")
                return@setOnSingleClickListener
            }
            model.postPwd(newPwd, phoneCode)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.code.observe(this) {
            // A value of 1 moves the cursor to the code field. Any other value restores the label,
            // zeroes mTimes and removes the pending runnable, so the countdown stops at once.
            if (it == 1) {
                binding.editCode.requestFocus()
            } else {
                binding.mTvCountdown.text = "获取验证码"
                binding.mTvCountdown.isEnabled = true
                mTimes = 0
                mHandler.removeCallbacks(mCountdownRunnable)
            }
        }
        model.pwd.observe(this) {
            // Success only shows a toast and leaves the screen open.
            ToastUtils.show("警戒解除密码修改成功")
        }
    }

    override fun getViewBinding(): ActivityWarningPwdBinding =
        ActivityWarningPwdBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // Removes the pending tick so it cannot touch the binding after the activity is destroyed.
        mHandler.removeCallbacks(mCountdownRunnable)
        super.onDestroy()
    }
}
