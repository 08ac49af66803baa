/*
 * Screen that shows a service QR code image fetched through its view model, with a title-bar back
 * button that closes it. initObserve subscribes to imgUrl before it calls getQrcode, so the posted
 * URL has an observer when it arrives. Each URL goes through SpUtils.getShowUrl and is loaded by
 * Coil with rounded corners.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityServiceQrcodeBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class ServiceQrcodeActivity : BaseActivity<ActivityServiceQrcodeBinding, ServiceQrcodeVM>() {
    override val model: ServiceQrcodeVM by viewModels()
    override fun getViewBinding() = ActivityServiceQrcodeBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Dark status-bar icons and title-bar padding are configured first; init() applies them.
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.service_qrcode_title)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
    }

    override fun initObserve() {
        super.initObserve()
        model.imgUrl.observe(this) {
            // 6dp is converted to pixels once and used for all four corners.
            val radius = Utils.dp2pxF(this, 6)
            binding.mImageView.load(SpUtils.getShowUrl(it)) {
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
        }
        // Requested only after the observer above is registered, since the value is sent as a
        // one-shot event.
        model.getQrcode()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceQrcodeActivity::class.java))
        }
    }
}
