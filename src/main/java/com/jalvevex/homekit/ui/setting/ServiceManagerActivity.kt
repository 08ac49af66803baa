/*
 * Shows a settings screen with one row for the service user, taken from ServiceManagerVM. The row
 * offers three actions: open the order list, reset the password after a confirm dialog, or open
 * the QR code screen. The title's right button opens a separate password screen. The lazy adapter
 * is shared. initView attaches it and registers its child-click listeners, and initObserve swaps
 * its list whenever the view model publishes a user.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.ServiceUserBean
import com.jalvevex.homekit.databinding.ActivityServiceManagerBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class ServiceManagerActivity : BaseActivity<ActivityServiceManagerBinding, ServiceManagerVM>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceManagerActivity::class.java))
        }
    }

    override val model: ServiceManagerVM by viewModels()

    override fun getViewBinding(): ActivityServiceManagerBinding =
        ActivityServiceManagerBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // statusBarDarkFont and titleBar only take effect when init runs, so init must stay after
        // them.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()

        binding.title.tvTitle.setText(R.string.setting_service_manager)
        binding.title.tvTitleRight.text = "修改密码"

        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter
        // Each child-click listener ignores the position, because the list only ever holds one
        // user.
        mAdapter.addOnItemChildClickListener(R.id.tvListOrder) { adapter, view, position ->
            ServiceListOrderActivity.start(this)
        }
        // Only the confirm button triggers the reset, since the cancel listener is null. Success
        // is reported later through model.reset, not here.
        mAdapter.addOnItemChildClickListener(R.id.tvChangePwd) { adapter, view, position ->
            XPopup.Builder(this)
                .asConfirm(null, "您确定要重置密码吗?",
                    "取消", "确认", {
                        model.resetServicePwd()
                    }, null, false, R.layout.window_center_impl_confirm)
                .show()
        }
        mAdapter.addOnItemChildClickListener(R.id.tvQrcode) { adapter, view, position ->
            ServiceQrcodeActivity.start(this)
        }
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // Sets a new 8-character password for the system user, where the row's button resets it.
        binding.title.tvTitleRight.setOnSingleClickListener {
            ServicePwdActivity.start(this)
        }
    }

    override fun initObserve() {
        super.initObserve()

        model.bean.observe(this) {
            // Each new bean replaces the list with a one-item list, so a repeated fetch, such as a
            // retry after a timeout, never adds a second row.
            mAdapter.submitList(listOf(it))
        }
        // The emitted value is ignored. Any emission means success, because the view model only
        // sets it when the reset status is 1.
        model.reset.observe(this) {
            ToastUtils.show("重置成功")
        }
        // The fetch starts after both observers are registered, so its result reaches the adapter.
        model.getServiceUser()
    }

    val mAdapter by lazy { ServiceUserAdapter() }

    class ServiceUserAdapter : BaseQuickAdapter<ServiceUserBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: ServiceUserBean?,
        ) {
            // A null item binds nothing, so the row's views keep whatever text they already had.
            item?.let {
                holder.setText(R.id.tvName, "用户名：${it.username}")
                holder.setText(R.id.tvStatus, "ID：${it.uid}")
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            // There is a single view type, so every row inflates item_service_user.
            return QuickViewHolder(R.layout.item_service_user, parent)
        }
    }
}
