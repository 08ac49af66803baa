/*
 * Lets the user type or generate a service password, toggle whether it is shown, and submit it to
 * ServicePwdVM. Submitting first checks the text for emptiness and an exact length of 8. Only then
 * does it call saveServicePwd. The activity observes the model's save event and shows a
 * confirmation toast each time a save succeeds.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.InputType
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityServicePwdBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class ServicePwdActivity : BaseActivity<ActivityServicePwdBinding, ServicePwdVM>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServicePwdActivity::class.java))
        }
    }

    override val model: ServicePwdVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.service_pwd_title)
        // Assigning paintFlags replaces every flag on the paint, which clears anti-aliasing as
        // well, so the next line turns it back on.
        binding.tvAutoPwd.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvAutoPwd.paint.isAntiAlias = true

    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.tvAutoPwd.setOnSingleClickListener {
            val randomPwd = getRandomString()
            binding.edit.setText(randomPwd)
        }
        binding.ivSwitch.setOnSingleClickListener {
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
            // The selected state of the switch decides the mode: selected shows the password as
            // plain text, and unselected masks it again.
            binding.edit.inputType = if (binding.ivSwitch.isSelected) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.mTvSure.setOnSingleClickListener {
            val pwd = binding.edit.text.toString()
            if (pwd.isEmpty()) {
                ToastUtils.show(R.string.service_pwd_edit_hint)
                return@setOnSingleClickListener
            }
            // Exactly 8 characters are required, and the generated password uses the default
            // length of 8, so it always passes this check.
            if (pwd.length != 8) {
                ToastUtils.show("密码为8位")
                return@setOnSingleClickListener
            }
            model.saveServicePwd(pwd)
        }
    }

    // Random password of letters and digits
    fun getRandomString(length: Int = 8): String {
        // The pool holds 62 characters. Each position is drawn on its own from SecureRandom, so a
        // length of 8 gives 62^8 possible strings, and a length of 0 or less gives an empty
        // string.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom().asKotlinRandom()
        return (1..length).map { allowedChars.random(random) }.joinToString("")
    }

    override fun initObserve() {
        super.initObserve()
        // The Int payload is ignored, and any value that is posted shows the same toast.
        model.save.observe(this) {
            ToastUtils.show("已保存")
        }
    }

    override fun getViewBinding(): ActivityServicePwdBinding = ActivityServicePwdBinding.inflate(layoutInflater)
}
