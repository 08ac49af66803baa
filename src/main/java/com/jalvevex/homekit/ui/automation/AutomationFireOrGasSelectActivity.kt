/*
 * Lets the user pick fire or gas sensor alert levels per device for an automation, then passes the
 * choices to AutomationSettingActivity. start puts the sensor type ("1" fire, "2" gas) and the
 * Automation into the intent, and initData reads them back and gives the template id to the view
 * model. initObserve starts the view model's request chain. The level list is filtered by type
 * into the adapter, and when the template detail arrives, the room list becomes entries whose
 * preset level comes from the detail's alert list.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationFireOrGasSelectAdapter
import com.jalvevex.homekit.bean.Automation
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityAutomationFireOrGasSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AutomationFireOrGasSelectActivity :
    BaseActivity<ActivityAutomationFireOrGasSelectBinding, AutomationFireOrGasSelectVM>() {

    companion object {
        /**
         * Any isFire value of false maps to type "2". The Automation travels as a Serializable,
         * matching the getSerializable read in initData.
         */
        fun start(context: Context, isFire: Boolean, automation: Automation) {
            val intent = Intent(context, AutomationFireOrGasSelectActivity::class.java).apply {
                putExtra("key_type", if (isFire) "1" else "2")
                putExtra("key_automation", automation)
            }
            context.startActivity(intent)
        }
    }

    override val model by viewModels<AutomationFireOrGasSelectVM>()

    override fun getViewBinding(): ActivityAutomationFireOrGasSelectBinding {
        return ActivityAutomationFireOrGasSelectBinding.inflate(layoutInflater)
    }

    /**
     * Sensor type key where "1" means fire and anything else is treated as gas. It stays "2" when
     * the extra is absent.
     */
    private var mType = "2"

    private val mAdapter by lazy {
        AutomationFireOrGasSelectAdapter()
    }

    private var mAutomationDetail: AutomationDetail? = null

    private lateinit var mAutomation: Automation

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.setText(
            if (mType == "1") {
                R.string.automation_fire_or_gas_select_fire_title
            } else {
                R.string.automation_fire_or_gas_select_gas_title
            }
        )
        binding.mRvSelect.layoutManager = LinearLayoutManager(this)
        binding.mRvSelect.adapter = mAdapter
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mType = bundle.getStringOrDefault("key_type", "2")
        // Throws if the activity has no extras or the value is not an Automation.
        mAutomation = bundle!!.getSerializable("key_automation") as Automation
        // The view model sends this id with the template detail request, so it has to be set
        // before levelListRequest runs.
        model.templateId = mAutomation.templateId
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvNext.setOnClickListener { handleNext() }
    }

    override fun initObserve() {
        super.initObserve()
        // Levels are filtered to the current type. For example, mType "1" keeps only fire levels,
        // and any other value keeps type "2".
        model.levelList.observe(this) { data ->
            val type = if (mType == "1") "1" else "2"
            mAdapter.setSensorLevelList(data.filter { it.type == type })
        }
        model.detailBean.observe(this) {
            // The view model publishes the detail only after the room list, so this return only
            // skips the update when room data is missing.
            val data = model.roomList.value ?: return@observe
            val newList = AutomationSelectEntity.toEntityList(data, mType, false)
            mAutomationDetail = it
            // Alerts are matched by room id and device id; unmatched entries get an empty level
            newList.forEach { room ->
                room.sensorLevel = it.alertList.find { p ->
                    p.first == room.roomId && p.second == room.id
                }?.third ?: ""
            }
            mAdapter.submitList(newList)
        }
        model.levelListRequest()
    }

    private fun handleNext() {
        // With nothing selected, a hint is shown and the screen stays open.
        val selectList = mAdapter.getLevelList()
        if (selectList.isEmpty()) {
            ToastUtils.show(R.string.automation_fire_or_gas_select_subtitle)
            return
        }
        AutomationSettingActivity.start(
            this,
            launcher,
            false,
            mType,
            selectList,
            mAutomationDetail
        )
        finish()
    }

    /**
     * A RESULT_OK from the settings screen is passed back to this screen's caller.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
