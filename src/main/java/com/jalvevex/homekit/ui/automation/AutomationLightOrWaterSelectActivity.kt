/*
 * Lets the user pick lights or water-alert rooms for an automation template, then moves on to the
 * settings screen. The type and template id arrive as intent extras and are copied into the view
 * model in initData. They decide the titles, the prompts and which saved selection is shown.
 * initObserve asks the model for rooms and the template detail, and each detail it publishes
 * rebuilds the grid and marks the saved picks. Next sends the picks to AutomationSettingActivity
 * through the result launcher. Its reply either closes this screen with success or restores the
 * picks the settings screen sent back.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationSelectAdapter
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityAutomationLightOrWaterSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AutomationLightOrWaterSelectActivity : BaseActivity<ActivityAutomationLightOrWaterSelectBinding, AutomationLightOrWaterSelectVM>() {

    companion object {
        /**
         * These extra keys must match the ones initData reads, and templateId is later used for
         * the detail request.
         */
        fun start(context: Context, type: String, templateId: String) {
            val starter = Intent(context, AutomationLightOrWaterSelectActivity::class.java)
                .putExtra("key_automation_type", type)
                .putExtra("key_automation_id", templateId)
            context.startActivity(starter)
        }
    }

    /**
     * isSingleSelect returns false, so the adapter is built for multiple selection.
     */
    private val mAdapter: AutomationSelectAdapter by lazy { AutomationSelectAdapter(isSingleSelect()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        // Type "4" selects lights, any other type selects water alert rooms
        binding.title.tvTitle.setText(if (model.autoType == "4") R.string.automation_select_light_title else R.string.automation_select_water_title)
        binding.tvSubtitle.setText(if (model.autoType == "4") R.string.automation_select_light_subtitle else R.string.automation_select_water_subtitle)
        // Shows four items per row.
        binding.mRvSelect.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvSelect.adapter = mAdapter
    }

    override fun getViewBinding(): ActivityAutomationLightOrWaterSelectBinding {
        return ActivityAutomationLightOrWaterSelectBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Fills the type that the checks against "4" read, and the id that the detail request
        // uses.
        model.autoType = bundle.getStringOrDefault("key_automation_type")
        model.templateId = bundle.getStringOrDefault("key_automation_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.mTvNext.setOnSingleClickListener { handleNext() }
    }

    /**
     * Registered while the activity is being built, since the Activity Result API needs the
     * launcher before the activity starts. On OK it passes success up and closes; on cancel it
     * restores the selection from the returned "list" extra.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else if (result.resultCode == RESULT_CANCELED) {
            // Uses the typed getter on API 33 and later and the cast form below it, so a missing
            // or wrongly typed extra gives an empty list.
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getSerializableExtra("list", ArrayList::class.java)
            } else {
                result.data?.getSerializableExtra("list") as? ArrayList<*>
            } as? ArrayList<AutomationSelectEntity> ?: ArrayList()
            mAdapter.resetSelected(null, list)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each detail rebuilds the whole grid from the cached roomList, so any earlier taps are
        // replaced by the saved picks for the current type.
        model.detailBean.observe(this) { bean ->
            mAdapter.submitList(AutomationSelectEntity.toEntityList(model.roomList, model.autoType, false))
            if (model.autoType == "4") {
                mAdapter.setSelected(null, bean.selectLights)
            } else {
                mAdapter.setSelected(null, bean.alertRoom)
            }
        }
        model.getAutoDetail()
    }

    private fun isSingleSelect() = false

    private fun handleNext() {
        val selectList = mAdapter.getSelectList()
        if (selectList.isEmpty()) {
            ToastUtils.show(if (model.autoType == "4") R.string.alias_select_device else R.string.automation_select_water_subtitle)
            return
        }
        // detailBean.value can still be null here if the detail request has not returned yet.
        AutomationSettingActivity.start(this, launcher, false, model.autoType, selectList, model.detailBean.value)
    }

    override val model: AutomationLightOrWaterSelectVM by viewModels()
}
