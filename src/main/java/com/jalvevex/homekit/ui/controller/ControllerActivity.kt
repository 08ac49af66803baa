/*
 * Shows the controller list in a RecyclerView and turns taps on each row into reload, restart,
 * edit, delete, device-list or menu-toggle actions. Data comes from the view model: onResume
 * requests the list, and the list LiveData feeds the adapter. Delete goes through a confirm dialog
 * to the view model, and its result triggers a new list request. Reload results only show a toast.
 * Restart does not use the view model; it publishes an MQTT message straight from the activity.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.ControllerAdapter
import com.jalvevex.homekit.databinding.ActivityControllerBinding
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.beanToJson
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class ControllerActivity : BaseActivity<ActivityControllerBinding, ControllerActivityVM>() {

    /**
     * The adapter is created lazily, on first access in initView, where it is attached to the
     * RecyclerView.
     */
    val mAdapter: ControllerAdapter by lazy {
        ControllerAdapter()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ControllerActivity::class.java))
        }
    }

    override val model: ControllerActivityVM by viewModels()

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()

        binding.title.tvTitle.setText(R.string.controller_select_title)
        binding.title.tvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.blue_100))
        binding.title.tvTitleRight.setText(R.string.controller_title_right)

        binding.mRvController.layoutManager = LinearLayoutManager(this)
        binding.mRvController.adapter = mAdapter

        // Each row listener reads the item at its position when the click happens, so it sees
        // whatever list was last passed to submitList.
        mAdapter.addOnItemChildClickListener(R.id.tv_reload) { _, _, position ->
            val view = mAdapter.items[position]
            model.reloadRequest(view.id)
        }

        mAdapter.addOnItemChildClickListener(R.id.tv_restart) { _, _, position ->
            val view = mAdapter.items[position]
            sendRestart(view.id)
        }

        mAdapter.addOnItemChildClickListener(R.id.tv_update) { _, _, position ->
            val view = mAdapter.items[position]
            view.run {
                ControllerEditActivity.start(this@ControllerActivity, this)
            }
        }

        mAdapter.addOnItemChildClickListener(R.id.tv_delete) { _, _, position ->
            val view = mAdapter.items[position]
            view.apply {
                showDeleteDialog(id)
            }
        }

        mAdapter.addOnItemChildClickListener(R.id.ivMenu) { _, _, position ->
            val view = mAdapter.items[position]
            view.run {
                CtrDeviceListActivity.start(this@ControllerActivity, id, name, cate)
            }
        }

        // Toggle the item's action menu
        mAdapter.addOnItemChildClickListener(R.id.llAction) { _, _, position ->
            val item = mAdapter.items[position]
            // Flipping the flag alone changes nothing on screen; the row must be rebound to show
            // or hide its menu.
            item.isHideMenu = !item.isHideMenu
            // Rebinds only this row instead of the whole list.
            mAdapter.notifyItemChangedEmptyBundle(position)
        }
    }

    private fun showDeleteDialog(controllerId: String) {
        XPopup.Builder(this).asConfirm(null,
            "您确定要删除操作吗?", "取消", "确认", {

                // The dialog callback only asks for the delete; the list is refreshed later by the
                // delete observer in initObserve.
                model.deleteController(controllerId)

            }, null, false, R.layout.window_center_impl_confirm).show()

    }

    fun sendRestart(id: String) {
        // linkedMapOf keeps insertion order, so "code" comes before "value" when the map is
        // serialised.
        val map = linkedMapOf(
            Pair("code", "restart"),
            Pair("value", id)
        )
        val json = map.beanToJson()
        MqttClientManager.publish(json)
        // The toast appears as soon as publish returns, without waiting for any reply from the
        // device.
        ToastUtils.show("发送成功")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            // Opens the edit screen without a controller, unlike the row's update action, which
            // passes the tapped item.
            ControllerEditActivity.start(this)
        }
    }

    override fun getViewBinding(): ActivityControllerBinding = ActivityControllerBinding.inflate(layoutInflater)

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            // submitList replaces the adapter's whole contents with the new list.
            mAdapter.submitList(it)
        }
        model.reload.observe(this) {
            ToastUtils.show("重置成功")
        }
        model.delete.observe(this) {
            // A delete result starts a new list fetch, so the removed controller drops out of the
            // list.
            model.controllerListRequest()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume also reloads the list when the user comes back from the edit or
        // device screens.
        model.controllerListRequest()
    }
}
