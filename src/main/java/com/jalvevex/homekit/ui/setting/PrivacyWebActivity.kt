/*
 * Shows the privacy policy as a remote page in a WebView, under the same styled title bar used by
 * the settings screen. The back arrow closes the screen.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityPrivacyWebBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class PrivacyWebActivity : BaseActivity<ActivityPrivacyWebBinding, PrivacyWebVM>() {
    override val model: PrivacyWebVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.setText(R.string.setting_privacy_policy_web)
        // The custom client is attached before the first load so that links tapped on the policy
        // page are covered from the start.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL loads nothing, but the method still returns true.
                url?.let { view?.loadUrl(it) }
                // Returning true after loading the URL into the same view keeps every link
                // navigation inside this WebView instead of letting the system hand it to another
                // app.
                return true
            }
        }
        binding.webView.loadUrl("http://iot.vendor.example/web/app/privacy")
    }

    override fun getViewBinding(): ActivityPrivacyWebBinding {
        return ActivityPrivacyWebBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Any Context can launch this screen, and PrivacyActivity passes itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyWebActivity::class.java))
        }
    }
}
