/*
 * Shows a list of device actions and lets the user add, edit, delete or open the target of each
 * one. The view model's list LiveData feeds the adapter, and its result LiveData, which fires
 * after a change, triggers a forced reload through actionListRequest(true). Tapping a row or its
 * edit button opens the edit screen with that Action, while the delete button asks for
 * confirmation before calling deleteDeviceAction. onRestart also forces a reload, so changes made
 * on other screens show when the user returns.
 */
package com.jalvevex.homekit.ui.device

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.ActionAdapter
import com.jalvevex.homekit.bean.Action
import com.jalvevex.homekit.databinding.ActivityDeviceActionBinding
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setMarginEnd
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class DeviceActionActivity : BaseActivity<ActivityDeviceActionBinding, DeviceActionVM>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, DeviceActionActivity::class.java)
            context.startActivity(starter)
        }
    }

    override val model: DeviceActionVM by viewModels()

    val mAdapter: ActionAdapter by lazy { ActionAdapter() }

    override fun getViewBinding(): ActivityDeviceActionBinding {
        return ActivityDeviceActionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // titleBar pads the title background so it sits below the status bar, and the dark font
        // suits a light bar.
        with(ImmersionBar.with(this@DeviceActionActivity, false)) {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.device_action_title)
        binding.title.ivTitleRight.setImageResource(R.drawable.camera_title_add_img)
        // The same 7 dp value is used for the padding on every side of the add icon and for its
        // end margin.
        val dp2px = Utils.dp2px(this, 7)
        binding.title.ivTitleRight.setPadding(dp2px, dp2px, dp2px, dp2px)
        binding.title.ivTitleRight.setMarginEnd(Utils.dp2px(this, 7))
        binding.mRvAction.layoutManager = LinearLayoutManager(this)
        binding.mRvAction.adapter = mAdapter
        mAdapter.isEmptyViewEnable = true
        // With the empty view enabled, an empty submitted list shows the empty_list layout in
        // place of blank space.
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.ivTitleRight.setOnSingleClickListener {
            DeviceActionEditActivity.start(this)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, _, position ->
            val itemData = adapter.items[position]
            showDeleteDialog(itemData.id)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { adapter, _, position ->
            val action = adapter.getItem(position) as Action
            DeviceActionEditActivity.start(this, action)
        }
        mAdapter.addOnItemChildClickListener(R.id.ll_action) { adapter, _, position ->
            val actionInfo = adapter.getItem(position) as Action
            DeviceActionEditActivity.start(this, actionInfo)
        }
        mAdapter.setDeviceClickListener {
            toDetail(it)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            mAdapter.submitList(it)
        }
        model.result.observe(this) {
            // Any emitted result triggers a forced reload, and its value is ignored.
            model.actionListRequest(true)
        }
        // The first load has no force flag and runs after both observers are registered, so its
        // output reaches the adapter.
        model.actionListRequest()
    }

    fun toDetail(action: Action.ActionItem) {
        val id = action.id
        // Device items open the device detail screen, and every other item opens the alias detail
        // screen with the same id.
        if (action.isDevice()) {
            DeviceDetailActivity.start(this, id)
        } else {
            AliasDetailActivity.start(this, id)
        }
    }

    private fun showDeleteDialog(id: String) {
        // Deletion runs only from the confirm button, and cancel has no listener, so it just
        // closes the dialog.
        val ok: () -> Unit = { model.deleteDeviceAction(id) }
        XPopup.Builder(this)
            .asConfirm(
                null, "您确定要删除操作吗?", "取消",
                "确认", ok, null, false, R.layout.window_center_impl_confirm
            ).show()
    }

    override fun onRestart() {
        super.onRestart()
        model.actionListRequest(true)
    }
}
