/*
 * Lets the user pick either sensors (single choice) or actions (multiple choice) for an automation
 * from a grid of room entries. The activity loads the room list through AutoSensorSelectVM,
 * submits it to the adapter, and then applies any AutomationDetail passed in the intent as the
 * preselection. The detail is applied only once the rooms are loaded, so the selection lands on a
 * filled list. "Next" opens the matching follow-up screen through launcherDevice. A successful
 * result from that screen is passed back to this screen's own caller, and this screen then closes.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationSelectAdapter
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityAutoSensorSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AutoSensorSelectActivity : BaseActivity<ActivityAutoSensorSelectBinding, AutoSensorSelectVM>() {

    companion object {
        fun start(context: Context, type: String) {
            val intent = Intent(context, AutoSensorSelectActivity::class.java)
            intent.putExtra("key_auto_type", type)
            context.startActivity(intent)
        }

        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            type: String,
            detail: AutomationDetail?
        ) {
            val intent = Intent(context, AutoSensorSelectActivity::class.java)
            intent.putExtra("key_auto_type", type)
            intent.putExtra("key_automation_detail", detail)
            launcher.launch(intent)
        }
    }

    /**
     * Built lazily, so isSingleSelect reads model.autoType on first use; autoType must already be
     * set by then.
     */
    private val mAdapter by lazy {
        AutomationSelectAdapter(isSingleSelect())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        // An autoType of "2" means choosing actions; any other value means choosing a sensor.
        if (model.autoType == "2") {// select action
            binding.title.tvTitle.setText(R.string.automation_select_action_title)
            binding.mTvSubtitle.setText(R.string.automation_select_action_subtitle)
        } else {// select sensor
            binding.title.tvTitle.setText(R.string.automation_select_sensor_title)
            binding.mTvSubtitle.setText(R.string.automation_select_sensor_subtitle)
        }
        binding.mRvSelect.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvSelect.adapter = mAdapter
    }

    private fun isSingleSelect(): Boolean {
        // Only action mode ("2") allows several selections.
        return model.autoType != "2"
    }

    /**
     * Only RESULT_OK is passed on to the caller, and this screen then finishes; a cancelled child
     * screen leaves this one open.
     */
    private val launcherDevice = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override val model: AutoSensorSelectVM by viewModels()

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        model.autoType = bundle.getStringOrDefault("key_auto_type")
    }

    override fun onResume() {
        super.onResume()
        // If rooms are already loaded, only a missing detail is filled in. Otherwise the rooms are
        // fetched, and the roomList observer applies the detail afterwards.
        if (!model.roomList.value.isNullOrEmpty()) {
            if (model.detailBean.value == null) getAutoDetail()
        } else {
            model.fetchRoomList()
        }
    }

    private fun getAutoDetail() {
        // With no extras, or no detail stored under the key, nothing is preselected.
        intent.extras?.getSerializable("key_automation_detail")?.let {
            model.setDetail(it as AutomationDetail)
        }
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
        model.roomList.observe(this) {
            // The entity type follows the mode: "3" for sensor selection and "2" for action
            // selection.
            val type = if (model.autoType != "2")
                "3"
            else "2"

            mAdapter.submitList(AutomationSelectEntity.toEntityList(it, type))
            // The detail is applied again after each submit, so a reloaded list keeps its
            // preselection.
            getAutoDetail()
        }
        model.detailBean.observe(this) {
            // A detail of type "2" preselects several alias actions, type "3" preselects its
            // actionBody, and any other type preselects its actionSensor.
            when (it.type) {
                "2" -> {
                    // keep only the alias entries among the selected action devices
                    val list = it.actionDevices.filter { item -> item.id.startsWith("alias-") }
                    mAdapter.setSelected(null, list)
                }
                "3" -> mAdapter.setSelected(it.actionBody, emptyList())
                else -> mAdapter.setSelected(it.actionSensor, emptyList())
            }
        }
    }

    private fun handleNext() {
        if (mAdapter.isSelected()) {
            if (mAdapter.isSingleSelect) {
                // If the adapter reports a selection but returns no entity, nothing happens.
                val item = mAdapter.getSelectEntity() ?: return
                // The target type comes from model.autoType when that is "1". Otherwise an item of
                // type "3" uses its childType, and any other item uses its own type. For example,
                // with autoType "0" and an item of type "3" with childType "5", the result is "5".
                val autoType = when {
                    model.autoType == "1" -> {
                        model.autoType
                    }
                    item.type == "3" -> {
                        item.childType
                    }
                    else -> {
                        item.type
                    }
                }
                // Type "3" opens the body-sensor screen, which needs a detail object, so a new
                // empty one is used when none is loaded.
                if (autoType == "3") {
                    val detail = model.detailBean.value ?: AutomationDetail()
                    AutoBodySensorActivity.start(this, launcherDevice, autoType, detail, item)
                } else {
                    AutoSelectActivity.start(
                        this, launcherDevice, true, autoType,
                        model.detailBean.value, arrayListOf(item)
                    )
                }
            } else {
                // In multi-select mode, all chosen entries go forward with this screen's own
                // autoType.
                val list = mAdapter.getSelectList()
                AutoSelectActivity.start(
                    this,
                    launcherDevice,
                    true,
                    model.autoType,
                    model.detailBean.value,
                    list
                )
            }
        } else {
            // When nothing is selected, the subtitle text is shown as a toast.
            ToastUtils.show(binding.mTvSubtitle.text)
        }
    }

    override fun getViewBinding(): ActivityAutoSensorSelectBinding {
        return ActivityAutoSensorSelectBinding.inflate(layoutInflater)
    }

}
