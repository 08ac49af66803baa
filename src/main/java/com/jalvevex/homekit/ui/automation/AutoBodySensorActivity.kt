/*
 * Lets the user choose a body-sensor trigger state and, for the first state, items from a
 * four-column grid, then passes the filled-in selection entity on to AutoSelectActivity. The
 * launch extras set model.autoType and mSelectAction. onResume loads the visitor list, whose
 * observer fills the adapter and then loads the saved detail. The detail observer preselects the
 * state and shows the controls. handleNext writes actionIds and status into mSelectAction before
 * launching the next screen, and an OK result from that screen closes this one with OK too.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationBodySensorAdapter
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityAutomationBodySensorBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlin.collections.arrayListOf
import androidx.activity.viewModels
import kotlin.lazy

class AutoBodySensorActivity : BaseActivity<ActivityAutomationBodySensorBinding, BodySensorVM>() {

    override val model by viewModels<BodySensorVM>()
    private var mSelectAction: AutomationSelectEntity? = null

    val mAdapter by lazy {
        AutomationBodySensorAdapter()
    }

    /**
     * Only RESULT_OK is passed back up to this screen's caller, so the chain of screens closes
     * together; any other result leaves this screen open for another attempt.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun getViewBinding(): ActivityAutomationBodySensorBinding =
        ActivityAutomationBodySensorBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        model.autoType = bundle.getStringOrDefault("key_auto_type")
        // Stays null when the bundle or this extra is absent; handleNext then shows a toast and
        // closes the screen instead of continuing.
        mSelectAction = bundle?.getSerializable("key_select_action") as AutomationSelectEntity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏背景
        ImmersionBar.with(this, false).statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()

        binding.title.tvTitle.setText(R.string.automation_body_sensor_title)

        // Without a selection entity the room name is inserted as empty text.
        binding.mTvSubtitle.text =
            getString(R.string.automation_body_sensor_select_title, mSelectAction?.roomName.orEmpty())

        binding.mLowMiddleHigh.setText(resources.getStringArray(R.array.automation_body_sensor_state_array))
        // Selecting state 0 calls setFistList on the adapter and selecting state 1 calls
        // resetSelect; any other index does nothing.
        binding.mLowMiddleHigh.setSelectListener {
            when (it) {
                0 -> {
                    //记录第一次进入时全部没选中
                    mAdapter.setFistList()
                }

                1 -> {
                    mAdapter.resetSelect()
                }
            }
        }
        binding.mRvSelect.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvSelect.adapter = mAdapter
    }

    /**
     * 获取选中位置判断是否可接受
     */
    fun getSelectIndex(): Int {
        // Returns -1 until a detail is loaded, otherwise 0 when isBodySensorOpen is true and 1
        // when it is false, matching the indices handleNext reads.
        val bean = model.detailBean.value ?: return -1
        return if (bean.isBodySensorOpen()) 0 else 1

    }

    override fun onResume() {
        super.onResume()
        // Only the first missing piece is requested: the visitor list's observer loads the detail
        // itself. When both are present nothing reloads, so coming back from the next screen keeps
        // the current choices.
        if (model.bean.value == null) {
            model.requestVisitorList()
        } else if (model.detailBean.value == null) {
            getAutoDetail()
        }
    }

    fun getAutoDetail() {
        intent.extras?.let {
            // The detail comes from the launching intent, not the bundle passed to initData; when
            // it is absent, detailBean is not set and the controls below are never made visible.
            val bean = it.getSerializable("key_automation_detail") as AutomationDetail?
            if (null != bean) {
                model.setDetail(bean)
            }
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
        model.bean.observe(this) {
            mAdapter.setAutomationVisitorTotal(it)
            getAutoDetail()
        }
        model.detailBean.observe(this) { bean ->
            binding.mLowMiddleHigh.setSelectIndex(getSelectIndex())
            // The saved item ids are restored only for the open state, because the closed state
            // stores no ids.
            if (getSelectIndex() == 0) {
                mAdapter.setRoomCameraUac(bean.roomCameraUac)
            }

            // The state picker and grid are shown only after a detail has been observed.
            binding.mTvStateSubtitle.setVisible(true)
            binding.mLowMiddleHigh.setVisible(true)
            binding.mRvSelect.setVisible(true)

        }
    }


    fun handleNext() {
        if (mSelectAction == null) {
            ToastUtils.show("设备信息错误")
            finish()
            return
        }
        //0:开启 1：关闭
        val selectIndex = binding.mLowMiddleHigh.getSelectIndex()
        when (selectIndex) {
            0 -> {
                // For example, index 0 stores the ids returned by getSelectIds(roomId) with status
                // "1", while index 1 stores the roomId itself as actionIds with status "0".
                mSelectAction!!.actionIds = mAdapter.getSelectIds(mSelectAction!!.roomId)
                mSelectAction!!.status = "1"
            }

            -1 -> {
                ToastUtils.show("请选择传感器触发状态")
                return
            }

            else -> {
                mSelectAction!!.actionIds = mSelectAction!!.roomId
                mSelectAction!!.status = "0"
            }
        }
        // May be null; it is passed on unchanged.
        val bean = model.detailBean.value
        // The result of this screen's own launcher is handled by the callback above.
        AutoSelectActivity.start(
            this,
            launcher,
            true,
            "3",
            bean,
            arrayListOf(mSelectAction!!)
        )
    }

    companion object {
        fun start(
            context: Context, launcher: ActivityResultLauncher<Intent?>,
            type: String,
            detailBean: AutomationDetail?,
            bean: AutomationSelectEntity?

        ) {
            // Each extra key matches what initData and getAutoDetail read back. The final result
            // returns through the caller's launcher.
            val intent = Intent(context, AutoBodySensorActivity::class.java).apply {
                putExtra("key_auto_type", type)
                putExtra("key_automation_detail", detailBean)
                putExtra("key_select_action", bean)
            }
            launcher.launch(intent)
        }
    }
}
