/*
 * Shows a list of service statuses and the time of the last check, loaded through ServiceStatusVM.
 * initObserve subscribes to the view model's bean LiveData and then asks for the first load. Each
 * emission sets the time label and hands the result list to the adapter. The refresh button asks
 * the view model to load again. The nested adapter binds each entry's service name and detail
 * text, and the companion start method opens the screen from any Context.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.ServiceStatus
import com.jalvevex.homekit.databinding.ActivityServiceStatusBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class ServiceStatusActivity : BaseActivity<ActivityServiceStatusBinding, ServiceStatusVM>() {
    /**
     * The adapter is created lazily, on its first use in initView, where it is attached to the
     * RecyclerView.
     */
    val mAdapter by lazy { ServiceStatusAdapter() }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(binding.title.llTitleBg).init()
        binding.title.tvTitle.setText(R.string.setting_service_status)
        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter
    }

    override fun getViewBinding() = ActivityServiceStatusBinding.inflate(layoutInflater)

    override val model by viewModels<ServiceStatusVM>()

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.tvRefresh.setOnSingleClickListener {
            model.getServiceStatus()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is tied to this activity's lifecycle, so updates only reach the views while
        // the screen is active.
        model.bean.observe(this) {
            binding.tvLastTime.text = it.time
            mAdapter.submitList(it.result)
        }
        // The initial request is made here, once observation has started. Later loads come only
        // from the refresh button.
        model.getServiceStatus()
    }

    /**
     * 服务状态适配器
     */
    class ServiceStatusAdapter : BaseQuickAdapter<ServiceStatus, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_service_status, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ServiceStatus?) {
            // A null item leaves the row's views as they were.
            item?.let {
                holder.setText(R.id.tvName, it.service)
                holder.setText(R.id.tvStatus, it.detail)
                // A status of exactly "0" shows the detail in red. Any other value, including
                // null, shows it in blue.
                holder.setTextColorRes(R.id.tvStatus, if ("0" == it.status) R.color.text_red else R.color.blue_100)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ServiceStatusActivity::class.java)
            // No extras are passed, because the screen fetches its own data when it opens.
            context.startActivity(intent)
        }
    }
}
