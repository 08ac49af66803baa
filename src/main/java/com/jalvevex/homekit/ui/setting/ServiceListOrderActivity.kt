/*
 * Shows a vertical list of service order commands, one row per ServiceOrderBean displaying its cmd
 * text. initView sets up the status bar, the title and the RecyclerView with the shared adapter.
 * initObserve connects the view model's bean LiveData to that adapter and then asks the view model
 * to load the orders, so each list the view model publishes replaces the rows shown.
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
import com.jalvevex.homekit.bean.ServiceOrderBean
import com.jalvevex.homekit.databinding.ActivityServiceManagerBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class ServiceListOrderActivity : BaseActivity<ActivityServiceManagerBinding, ServiceListOrderVM>() {

    override val model: ServiceListOrderVM by viewModels()

    override fun initView() {
        super.initView()

        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.service_list_order_title)

        binding.mRv.layoutManager=LinearLayoutManager(this)

        // mAdapter is lazy, so it is created here on first access, and the same instance later
        // receives the submitted lists.
        binding.mRv.adapter= mAdapter
    }

    override fun getViewBinding(): ActivityServiceManagerBinding {

        return ActivityServiceManagerBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this){
            mAdapter.submitList(it)
        }

        // The load is requested only after the observer is registered, so the list the view model
        // publishes reaches submitList.
        model.getServiceOrders()
    }

    companion object{
        /**
         * No extras are put on the Intent, so this screen takes no arguments.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ServiceListOrderActivity::class.java))
        }
    }

    val mAdapter by lazy {
        ServiceOrderAdapter()
    }

    /**
     * Inflates item_service_order for each row and puts the bean's cmd into the tv view; a null
     * item leaves its row unbound.
     */
    class ServiceOrderAdapter: BaseQuickAdapter<ServiceOrderBean, QuickViewHolder>(){

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_service_order,parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ServiceOrderBean?) {
            item?.apply {
                holder.setText(R.id.tv,cmd)
            }
        }
    }

}
