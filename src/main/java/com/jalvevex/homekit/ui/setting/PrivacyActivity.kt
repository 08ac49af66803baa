/*
 * Shows a privacy settings screen where the user can switch consent on or off and can open the
 * full policy page. initView styles the status bar and title, then sets the toggle icon from the
 * consent value stored through SpUtils. Each tap on the toggle saves the new value, passes it to
 * the JCollectionAuth SDK gate and stops JPush when consent is withdrawn.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityPrivacyBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding, PrivacyVM>() {
    override val model: PrivacyVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.setText(R.string.setting_privacy_policy)
        // The icon's selected state doubles as the in-memory consent flag, so the click handler
        // below reads it back rather than querying SpUtils again.
        binding.ivPush.isSelected = SpUtils.isAgreePrivacyPolicy()
    }

    override fun getViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.ivPush.setOnSingleClickListener {
            // The state is flipped first because the next three calls all read the new value; for
            // example, going from selected to unselected saves false, revokes auth and then stops
            // push.
            binding.ivPush.isSelected = !binding.ivPush.isSelected
            SpUtils.setAgreePrivacyPolicy(binding.ivPush.isSelected)
            JCollectionAuth.setAuth(this, binding.ivPush.isSelected)
            // Only withdrawing consent stops push here; granting it again does not call any resume
            // method.
            if (!binding.ivPush.isSelected) {
                JPushInterface.stopPush(this)
            }
        }
        binding.llPrivacyPolicy.setOnSingleClickListener {
            PrivacyWebActivity.start(this)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }
}
