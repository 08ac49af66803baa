/*
 * Shows warning records as a paged list in a RecyclerView with a trailing load-more footer.
 * initObserve subscribes to the view model's list and then asks for the first page. Reaching the
 * footer asks for the next page, using the adapter's current item count as the offset. Each page
 * that arrives either fills an empty adapter or is appended, and the footer state is set from
 * whether that page was empty.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.WarningRecordAdapter
import com.jalvevex.homekit.databinding.ActivityWarningRecordBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class WarningRecordActivity : BaseActivity<ActivityWarningRecordBinding, WarningRecordVM>() {
    override val model: WarningRecordVM by viewModels()

    companion object {
        // The Intent carries no extras.
        fun start(context: Context) {
            val intent = Intent(context, WarningRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityWarningRecordBinding {
        return ActivityWarningRecordBinding.inflate(layoutInflater)
    }

    val mAdapter = WarningRecordAdapter()
    /**
     * Page size sent with every request; the offset comes from the adapter's item count instead.
     */
    val mPageCount = 20
    lateinit var helper: QuickAdapterHelper

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "警戒记录"
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Passes update as true, unlike the first request in initObserve, which uses
                    // the default false.
                    houseListRequest(true)
                }

                override fun onFailRetry() {

                }
            }).build()
        binding.mRecyclerView.adapter = helper.adapter
        // While the adapter holds no items, the empty_list layout is shown in place of the list.
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list)

    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            // The first page is submitted to the empty adapter, and later pages are appended. For
            // example, two full pages of 20 leave 40 items, so the next request sends offset "40".
            if (mAdapter.items.isEmpty()) {
                mAdapter.submitList(it)
            } else mAdapter.addAll(it)
            // An empty page hides the footer with None when nothing was ever loaded. Otherwise
            // NotLoading(true) marks the end. Any non-empty page sets NotLoading(false) so more
            // can load, even if it held fewer than 20 items.
            if (it.isEmpty()) {
                helper.trailingLoadState = if (mAdapter.items.isEmpty())
                    LoadState.None
                else LoadState.NotLoading(true)
            } else helper.trailingLoadState = LoadState.NotLoading(false)
        }
        // Called only after the observer is registered.
        houseListRequest()
    }

    private fun houseListRequest(update: Boolean = false) {
        model.getWarningRecordList(update, mAdapter.items.size.toString(), mPageCount)
    }
}
