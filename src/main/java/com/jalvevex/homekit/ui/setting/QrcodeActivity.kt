package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import coil.load
import com.jalvevex.homekit.databinding.ActivityQrcodeBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

/**
 * The current house's QR code, which another phone scans to add the house (HouseManageActivity).
 * Resetting the tree token makes the old code useless and shows the new one.
 */
class QrcodeActivity : BaseActivity<ActivityQrcodeBinding, QrcodeVM>() {

    companion object {
        fun start(context: Context, name: String) {
            val intent = Intent(context, QrcodeActivity::class.java)
            intent.putExtra("key_name", name)
            context.startActivity(intent)
        }
    }

    override val model: QrcodeVM by viewModels()

    private var mName = ""

    override fun getViewBinding() = ActivityQrcodeBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mName = bundle.getStringOrDefault("key_name")
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "房屋二维码"
        binding.mTvHouseName.text = mName
        binding.mTvHouseIp.text = SpUtils.localIP
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.reToken.setOnSingleClickListener { model.reToken() }
    }

    override fun initObserve() {
        super.initObserve()
        model.imgUrl.observe(this) {
            binding.mImageView.load(SpUtils.getShowUrl(it))
        }
        // The new token is stored by the model; the code is fetched again so it carries it.
        model.reset.observe(this) {
            ToastUtils.show("重置成功")
            model.getQrcode()
        }
        model.getQrcode()
    }
}
