/*
 * Shows a list of areas loaded through AreaListVM, and lets the user turn each area's
 * energy-saving status on or off, change its energy-saving time in a dialog, open an area in
 * AddAreaActivity or add a new one. The list is requested again in every onResume, so it refreshes
 * when the user returns from AddAreaActivity. Every save goes through saveRequest to the view
 * model. When savePosition emits, the row at that position takes the view model's lastStatus and
 * lastTime and is redrawn.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AreaListAdapter
import com.jalvevex.homekit.databinding.ActivityAreaListBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.BodySensorTimeDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setMarginEnd
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AreaListActivity : BaseActivity<ActivityAreaListBinding, AreaListVM>(),
    BaseDialog.OnDialogRightClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AreaListActivity::class.java))
        }
    }

    override val model: AreaListVM by viewModels()

    override fun getViewBinding() = ActivityAreaListBinding.inflate(layoutInflater)

    private val mAdapter = AreaListAdapter()
    /**
     * Marks the energy-saving time dialog, so that onDialogRightClick handles only its own
     * callbacks.
     */
    private val mDialogMinuteId = 100

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText("区域管理")
        binding.title.ivTitleRight.setImageResource(R.drawable.camera_title_add_img)
        binding.title.ivTitleRight.also {
            it.setPadding(Utils.dp2px(this, 7))
            it.setMarginEnd(Utils.dp2px(this, 7))
        }.isVisible = true
        binding.mRecyclerView.run {
            layoutManager = LinearLayoutManager(this@AreaListActivity)
            adapter = mAdapter
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener { AddAreaActivity.start(this) }
        // Toggles the area's energy-saving status
        mAdapter.addOnItemChildClickListener(R.id.ivSwitch) { adapter, _, position ->
            val item = adapter.items[position]
            // Only the request is sent here. The row changes when savePosition emits, so a save
            // that fails leaves the switch as it was.
            saveRequest(
                position,
                if (item.savestatus == "True") "False" else "True",
                item.time
            )
        }
        // The row position goes into the dialog as a string in the custom data and returns as
        // data[0] in onDialogRightClick.
        mAdapter.addOnItemChildClickListener(R.id.tvMessage) { _, _, position ->
            BodySensorTimeDialog.Builder()
                .setId(mDialogMinuteId)
                .setTitle("节能时间")
                .setCustomData(listOf(position.toString()))
                .setMessage(mAdapter.items[position].time)
                .setOnRightClickListener("", this)
                .build().showDialog(this@AreaListActivity)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.items[position]
            AddAreaActivity.start(
                this,
                item.areaTag,
                item.name,
                item.data,
                item.sort
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each load replaces the whole adapter list with the floorList of the response.
        model.bean.observe(this) { mAdapter.submitList(it.floorList) }
        // Takes lastStatus and lastTime from the most recent saveRequest call. If two saves
        // overlap, the first row to succeed gets the values of the later call.
        model.savePosition.observe(this) {
            val item = mAdapter.items[it]
            item.savestatus = model.lastStatus
            item.time = model.lastTime
            mAdapter.notifyItemChangedEmptyBundle(it)
            ToastUtils.show("设置成功")
        }
    }

    override fun onResume() {
        super.onResume()
        model.floorRequest()
    }

    fun saveRequest(position: Int, status: String, time: String) {
        // The row's areaTag is sent as the floor argument of the view model's request.
        model.saveRequest(position, mAdapter.items[position].areaTag, status, time)
    }

    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        if (mDialogMinuteId == id && data.isNotEmpty()) {
            // data[0] is the position set with setCustomData, and data[1] is the chosen time. A
            // position that cannot be parsed falls back to row 0.
            val position = (data[0] as String).toIntOrNull() ?: 0
            val item = mAdapter.items[position]
            // Keeps the row's current status and changes only the time.
            saveRequest(position, item.savestatus, data[1] as String)
            mAdapter.notifyItemChangedEmptyBundle(position)
        }
    }
}
