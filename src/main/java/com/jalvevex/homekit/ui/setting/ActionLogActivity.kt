/*
 * Shows a paged log of device actions with a type filter. initObserve subscribes to the view
 * model's log and type lists, then requests the first page. Reaching the end of the list requests
 * the next page, using the number of rows already shown as the offset. The filter panel loads its
 * types the first time it opens and keeps the selections on the adapter items. Confirming joins
 * the selected types into mType and reloads from offset zero.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.DeviceLogAdapter
import com.jalvevex.homekit.adapter.TypeFilterAdapter
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.databinding.ActivityActionLogBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class ActionLogActivity : BaseActivity<ActivityActionLogBinding, ActionLogVM>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActionLogActivity::class.java))
        }
    }

    override val model: ActionLogVM by viewModels()
    private lateinit var helper: QuickAdapterHelper
    private val mAdapter = DeviceLogAdapter()
    private val mTypeAdapter = TypeFilterAdapter()
    /**
     * Page size sent with every request. The offset comes from the item count, not from a page
     * number.
     */
    private val mPageCount = 20
    /**
     * Comma-joined selected types, or empty when nothing is selected. It is sent unchanged with
     * every request, including later pages.
     */
    private var mType = ""
    /**
     * Stays empty until types arrive, and while it is empty the filter button requests types
     * instead of opening the panel.
     */
    private var types = emptyList<LogTypeBean>()

    override fun getViewBinding(): ActivityActionLogBinding {
        return ActivityActionLogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this@ActionLogActivity, false)
            .run {
                statusBarDarkFont(true)
                titleBar(binding.title.llTitleBg)
            }
            .init()
        binding.title.tvTitle.text = "设备操作日志"
        binding.title.ivTitleRight.setImageResource(R.drawable.room_data_filter_img)
        binding.title.ivTitleRight.visibility = View.VISIBLE
        val padding = Utils.dp2px(this, 9)
        binding.title.ivTitleRight.setPadding(padding, 0, padding, 0)

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {}

                // update = true makes the request use the current item count as its offset.
                override fun onLoad() {
                    houseListRequest(true)
                }
            })
            .build()
        binding.mRecyclerView.apply {
            adapter = helper.adapter
        }
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list)

        binding.mRv.layoutManager = QuickGridLayoutManager(this, 3)
        binding.mRv.adapter = mTypeAdapter
    }

    override fun initObserve() {
        super.initObserve()
        model.typeList.observe(this) {
            types = it
            mTypeAdapter.submitList(it)
            // Arriving types open the filter panel directly.
            binding.llWindow.visibility = View.VISIBLE
        }
        model.list.observe(this) {
            // The model's pageStart decides between replacing and appending: 0 replaces the rows
            // (first page or new filter), and any other value appends the page.
            if (model.pageStart == 0) {
                mAdapter.submitList(it)
            } else {
                mAdapter.addAll(it)
            }
            // An empty page ends paging. With no rows at all the trailing view is hidden (None);
            // otherwise NotLoading(true) marks the end, e.g. 20 rows shown and an empty next page.
            // A non-empty page re-enables loading more.
            if (it.isEmpty()) {
                helper.trailingLoadState =
                    if (mAdapter.items.isEmpty()) LoadState.None else LoadState.NotLoading(true)
            } else {
                helper.trailingLoadState = LoadState.NotLoading(false)
            }
        }
        // Runs only after both observers are registered, so the first page is not missed.
        houseListRequest()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            if (types.isEmpty()) {
                model.typeRequest()
            } else {
                binding.llWindow.visibility = View.VISIBLE
            }
        }
        mTypeAdapter.setOnItemClickListener { _, _, position ->
            mTypeAdapter.items[position].toggle()
            // toggle changes the item in place, so the row has to be refreshed explicitly.
            mTypeAdapter.notifyItemChanged(position)
        }
        binding.tvBtn.setOnClickListener {
            binding.llWindow.visibility = View.GONE
            // Joins the selected items in adapter order, with commas only between entries: types 3
            // and 7 selected gives "3,7".
            val buffer = StringBuffer()
            for (item in mTypeAdapter.items) {
                if (item.isSelected) {
                    if (buffer.isEmpty()) {
                        buffer.append(item.type)
                    } else {
                        buffer.append(",")
                        buffer.append(item.type)
                    }
                }
            }
            mType = if (buffer.isEmpty()) "" else buffer.toString()
            // Called without update, so the offset is 0 and the first page replaces the current
            // rows.
            houseListRequest()
        }
        binding.ivWindowBg.setOnClickListener { binding.llWindow.visibility = View.GONE }
    }

    /**
     * update picks the offset. true continues from mAdapter.items.size (40 after two full pages),
     * and false restarts at 0.
     */
    private fun houseListRequest(update: Boolean = false) {
        model.houseListRequest(
            update,
            if (update) mAdapter.items.size else 0,
            mPageCount,
            mType
        )
    }
}
