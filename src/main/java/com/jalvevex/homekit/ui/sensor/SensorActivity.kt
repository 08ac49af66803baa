/*
 * Lists sensor triggers from SensorVM in a RecyclerView and lets the user add, edit or delete
 * them. The model's list LiveData feeds the adapter through submitList. The list is requested
 * again on every resume and after each delete result, so the screen reloads instead of changing
 * items locally. Edit opens SensorEditActivity with the tapped item, and delete asks for
 * confirmation before sending that item's id to delSensorTrigger.
 */
package com.jalvevex.homekit.ui.sensor

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.SensorAdapter
import com.jalvevex.homekit.databinding.ActivitySensorBinding
import com.jalvevex.homekit.ui.automation.AutoSensorSelectActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class SensorActivity : BaseActivity<ActivitySensorBinding, SensorVM>() {

    override val model: SensorVM by viewModels()

    val mAdapter: SensorAdapter by lazy { SensorAdapter() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SensorActivity::class.java))
        }
    }

    override fun getViewBinding() = ActivitySensorBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.setText(R.string.sensor_title)
        // The right title icon gets equal left and right padding of 11 dp converted to pixels,
        // with zero vertical padding.
        val dp = Utils.dp2px(this, 11)
        binding.title.ivTitleRight.setPadding(dp, 0, dp, 0)
        binding.title.ivTitleRight.setImageResource(R.drawable.zigbee_add)
        binding.mRvSensor.layoutManager = LinearLayoutManager(this)
        binding.mRvSensor.adapter = mAdapter
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list)
        // The position indexes the adapter's current items, so the entry passed on comes from the
        // most recently submitted list.
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { _, _, position ->
            SensorEditActivity.start(this, mAdapter.items[position])
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            showDeleteDialog(mAdapter.items[position].id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes changes saved in the edit or add screens appear once the user comes
        // back.
        model.sensorListRequest(true)
    }

    private fun showDeleteDialog(sensorId: String) {
        XPopup.Builder(this)
            .asConfirm(null, "您确定要删除操作吗?", "取消", "确认", {
                model.delSensorTrigger(sensorId)
            }, null, false, R.layout.window_center_impl_confirm)
            .show()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.ivTitleRight.setOnSingleClickListener {
            AutoSensorSelectActivity.start(this, "3")
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            mAdapter.submitList(it)
        }
        model.delete.observe(this) {
            // The emitted value is ignored, and any delete result triggers a full reload of the
            // list.
            model.sensorListRequest(true)
        }
    }
}
