/*
 * Lets the user choose visitor sensor options for one automation template, then forwards the
 * choice to AutoSelectActivity. The template id comes in through the intent extra set by start(),
 * and the view model uses it to load the detail. Each detail that arrives fills a four-column grid
 * adapter. Next runs three selection checks in order, writes the chosen ids into the loaded detail
 * and launches the next screen through the result launcher. When that screen returns RESULT_OK,
 * this one also returns RESULT_OK and closes, so the whole chain unwinds together.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationVisitorSensorSelectAdapter
import com.jalvevex.homekit.databinding.ActivityAutomationVisitorSensorBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AutomationVisitorSensorActivity : BaseActivity<ActivityAutomationVisitorSensorBinding, AutomationVisitorSensorVM>() {
    private val mAdapter: AutomationVisitorSensorSelectAdapter by lazy {
        AutomationVisitorSensorSelectAdapter()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Passes the success back to whoever opened this screen. Any other result code leaves
            // this screen open.
            setResult(RESULT_OK)
            finish()
        }
    }

    override val model: AutomationVisitorSensorVM by viewModels()

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()

        binding.title.tvTitle.setText(R.string.automation_visitor_sensor_title)
        binding.mRvSelect.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvSelect.adapter = mAdapter
    }

    override fun initData(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.initData(arguments, savedInstanceState)
        // The key must match the one written in start().
        model.templateId = arguments.getStringOrDefault("key_automation_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvNext.setOnSingleClickListener {
            handleNext()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.detailBean.observe(this) {
            // roomBean is read from the view model each time a detail arrives. When it is null,
            // only the camera list is updated.
            model.roomBean?.let {
                mAdapter.setAutomationVisitorTotal(it)
            }
            mAdapter.setRoomCameraUac(it.visitorCameraUac)
        }
        // The request is sent once the observer is in place. Its result comes back only through
        // detailBean.
        model.getAutoDetail()
    }

    private fun handleNext() {
        // The first check that fails shows its own toast and stops, so the later checks run only
        // after the earlier ones pass.
        if (mAdapter.notSelect1()) {
            ToastUtils.show(R.string.automation_visitor_sensor_subtitle1)
            return
        }
        if (mAdapter.notSelect2()) {
            ToastUtils.show(R.string.automation_visitor_sensor_subtitle2)
            return
        }
        if (mAdapter.notSelect3()) {
            ToastUtils.show(R.string.automation_visitor_sensor_subtitle3)
            return
        }
        // If no detail has loaded yet, Next does nothing after validation. The selected ids are
        // written into the bean held by detailBean itself before it is passed on.
        model.detailBean.value?.let {
            it.cameraUacIds = mAdapter.getSelectIds()
            AutoSelectActivity.start(this, launcher, false, "5", it)
        }
    }

    companion object {
        /**
         * Opens the screen without asking for a result. The template id travels as the
         * "key_automation_id" extra that initData reads.
         */
        fun start(context: Context, templateId: String) {
            val intent = Intent(context, AutomationVisitorSensorActivity::class.java)
            intent.putExtra("key_automation_id", templateId)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivityAutomationVisitorSensorBinding.inflate(layoutInflater)
}
