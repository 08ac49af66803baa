/*
 * Shows the door-open screen for one doorbell chosen by id. The id arrives as the "doorbellId"
 * extra and is read in initData. initObserve then loads all doorbells through the view model and
 * keeps the one whose doorbell_id matches. Tapping the icon sends an open request with that
 * doorbell's alias_id, and a successful reply swaps the icon to the open image. The underlined
 * camera link opens that doorbell's camera detail. Both taps only show a toast until the list has
 * arrived and a match was found.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.databinding.ActivityOpenTheDoorBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.camera.CameraDetailActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class OpenTheDoorActivity : BaseActivity<ActivityOpenTheDoorBinding, OpenTheDoorVM>() {
    companion object {
        fun start(context: Context, doorbellId: String) {
            val intent = Intent(context, OpenTheDoorActivity::class.java)
            // This key must match the one read back in initData, or the screen will find no
            // doorbell.
            intent.putExtra("doorbellId", doorbellId)
            context.startActivity(intent)
        }
    }

    private var doorbellId: String = ""
    /**
     * Stays null until the list arrives, and also stays null when no entry matches doorbellId, so
     * both click handlers check it first.
     */
    private var doorBellBean: DoorBellsBean? = null
    override fun getViewBinding() = ActivityOpenTheDoorBinding.inflate(layoutInflater)
    override val model: OpenTheDoorVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "开门"
        // The OR adds the underline bit while keeping the paint's other flags, such as
        // anti-aliasing.
        binding.tvCamera.paint.flags = binding.tvCamera.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        doorbellId = bundle.getStringOrDefault("doorbellId")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.ivIcon.setOnSingleClickListener {
            if (doorBellBean == null) {
                ToastUtils.show("没有设备信息")
                return@setOnSingleClickListener
            }
            model.openTheDoorRequest(doorBellBean!!.alias_id)
        }
        binding.tvCamera.setOnSingleClickListener {
            if (doorBellBean == null) {
                ToastUtils.show("没有设备信息")
                return@setOnSingleClickListener
            }
            CameraDetailActivity.start(
                this,
                doorBellBean!!.getCameraName(),
                doorBellBean!!.cameraUrl
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.model.observe(this) {
            // find returns the first match or null, so a missing id leaves doorBellBean null. The
            // inner it is the list item and shadows the list.
            doorBellBean = it.find { it.doorbell_id == doorbellId }
        }
        model.open.observe(this) {
            // Any emitted value switches the icon, since the view model only posts status 1.
            binding.ivIcon.setImageResource(R.drawable.icon_open_the_door_open)
        }
        // The load starts after both observers are registered, so the result is handled here.
        model.dataRequest()
    }
}
