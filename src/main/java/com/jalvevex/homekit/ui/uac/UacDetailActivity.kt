/*
 * Shows the details of one UAC entry. start puts the entry id under "key_uac_id", initData reads
 * it back from the bundle into mUacId, and initObserve asks UacDetailVM for the detail. The VM's
 * bean LiveData then fills the text views through setDetail. initObserve depends on initData
 * having run first, because mUacId is lateinit.
 */
package com.jalvevex.homekit.ui.uac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.databinding.ActivityUacDetailBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

/**
 * Describe : UAC主机详情
 */
class UacDetailActivity : BaseActivity<ActivityUacDetailBinding, UacDetailVM>() {

    override val model: UacDetailVM by viewModels()

    /**
     * Reading this before initData assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mUacId : String

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.apply {
            tvTitle.setText(R.string.uac_detail_title)
        }
    }

    override fun getViewBinding(): ActivityUacDetailBinding {
        return ActivityUacDetailBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The key matches the extra written by start below.
        mUacId = bundle.getStringOrDefault("key_uac_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each new bean rewrites every field, so a later emission fully replaces what is shown.
        model.bean.observe(this){
            setDetail(it)
        }
        model.uacDetailRequest(mUacId)
    }

    /**
     * Device fields show only their bindState text, and the two rooms show their association text.
     * The nested objects are dereferenced without null checks, so their declared types are
     * non-null.
     */
    fun setDetail(bean: Uac) {
        binding.mTvName.text = bean.name
        binding.mTvCamera.text = bean.cameraDevice.bindState
        binding.mTvSensor.text = bean.sensorDevice.bindState
        binding.mTvTemperature.text = bean.temperatureDevice.bindState
        binding.mTvHumidity.text = bean.humidityDevice.bindState
        binding.mTvLightness.text = bean.lightnessDevice.bindState
        binding.mTvLeftRoom.text = bean.roomLeft.association
        binding.mTvRightRoom.text = bean.roomRight.association
        binding.mTvGroup.text = bean.group
    }

    companion object{

        /**
         * uacId is the only extra; the detail screen fetches everything else through its VM.
         */
        fun start(context: Context,uacId : String){
            Intent(context,UacDetailActivity::class.java).apply {
                putExtra("key_uac_id",uacId)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
