/*
 * Shows a paged message list with an unread-count header row and a type-filter overlay. initView
 * stacks the header adapter and the message adapter, wrapped by a trailing load-more helper, in
 * one ConcatAdapter. initObserve subscribes to the view model's LiveData and issues the first page
 * request. houseListRequest asks the model for a page; the model.model observer replaces or
 * appends items depending on the model's pageStart. Marking a message read goes out through
 * model.readMessage and comes back through readPosition, which updates the row and the header
 * count.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.MessageAdapter
import com.jalvevex.homekit.adapter.MessageHeaderAdapter
import com.jalvevex.homekit.adapter.TypeFilterAdapter
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.databinding.ActivityMessageListBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar

class MessageListActivity : BaseActivity<ActivityMessageListBinding, MessageListVM>() {

    override val model: MessageListVM by viewModels()

    override fun getViewBinding() = ActivityMessageListBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.text = "消息"
        binding.title.ivTitleRight.setImageResource(R.drawable.room_data_filter_img)
        binding.title.ivTitleRight.visibility = View.VISIBLE
        val padding = Utils.dp2px(this, 9)
        binding.title.ivTitleRight.setPadding(padding, 0, padding, 0)

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Scrolling to the end calls onLoad, which requests the next page using the current item
        // count as the offset; with 40 items loaded, the request is offset 40 and size 20.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(
                object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        houseListRequest(true)
                    }

                    override fun onFailRetry() {
                    }
                })
            .build()
        // The header adapter comes first, so the unread-count row always sits above the messages.
        binding.mRecyclerView.adapter = ConcatAdapter(headAdapter, helper.adapter)
        binding.mRv.layoutManager = GridLayoutManager(this, 3)
        binding.mRv.adapter = mTypeAdapter
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // The first tap only fetches the types, and the typeList observer opens the overlay once
        // they arrive. Later taps reuse the cached list.
        binding.title.ivTitleRight.setOnSingleClickListener {
            if (types.isEmpty()) {
                model.typeRequest()
            } else {
                binding.llWindow.visibility = View.VISIBLE
            }
        }

        // Tapping a collapsed message expands it and, if it is unread, sends a read request for
        // its position. Tapping an already expanded message of type 1 opens OpenTheDoorActivity
        // with its touch_id instead.
        mAdapter.addOnItemChildClickListener(R.id.tvMessage) { adapter, view, position ->
            val info = adapter.items[position]
            if (!info.isExpand) {
                if (info.message_read == 0) {
                    model.readMessage(position, mAdapter.items[position].message_id)
                }
                info.isExpand = !info.isExpand
                mAdapter.notifyItemChangedEmptyBundle(position)
            } else if (info.type == 1) {
                OpenTheDoorActivity.start(this@MessageListActivity, info.touch_id)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.ivArrow) { adapter, view, position ->
            val info = adapter.items[position]
            if(info.type == 1){
                OpenTheDoorActivity.start(this@MessageListActivity, info.touch_id)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.tvClose) { adapter, view, position ->
            val info = adapter.items[position]
            info.isExpand = !info.isExpand
            mAdapter.notifyItemChangedEmptyBundle(position)
        }
        mTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val info = mTypeAdapter.items[position]
            info.toggle()
            mTypeAdapter.notifyItemChanged(position)
        }
        // Selected types are joined with commas; selecting types 2 and 5 gives "2,5". The list is
        // then reloaded from offset 0 with the new filter.
        binding.tvBtn.setOnClickListener {
            binding.llWindow.visibility = View.GONE
            val sb = StringBuffer()
            mTypeAdapter.items.forEach {
                if (it.isSelected) {
                    if (sb.isEmpty()) {
                        sb.append(it.type)
                    } else {
                        sb.append(",")
                            .append(it.type)
                    }
                }
            }
            mType = if (sb.isEmpty()) "" else sb.toString()
            houseListRequest()
        }
        binding.ivWindowBg.setOnClickListener {
            binding.llWindow.visibility = View.GONE
        }

    }

    override fun initObserve() {
        super.initObserve()
        model.model.observe(this) {
            changeMessageNumber(model.mUnReadCount)
            if (model.pageStart == 0) {
                mAdapter.submitList(it)
            } else {
                mAdapter.addAll(it)
            }
            // An empty page with no items at all shows no trailing footer. An empty page after
            // earlier pages marks the end, and a non-empty page keeps loading more enabled.
            if (it.isEmpty()) {
                helper.trailingLoadState =
                    if (mAdapter.items.isEmpty()) {
                        LoadState.None
                    } else {
                        LoadState.NotLoading(true)
                    }
            } else {
                helper.trailingLoadState = LoadState.NotLoading(false)
            }
        }
        model.typeList.observe(this) {
            types = it
            mTypeAdapter.submitList(it)
            binding.llWindow.visibility = View.VISIBLE
        }
        // The position comes back from readMessage. Skipping rows that are already read keeps the
        // count from being decremented twice, and the count is clamped at zero.
        model.readPosition.observe(this) {
            val info = mAdapter.items.getOrNull(it) ?: return@observe
            if (info.message_read == 1) return@observe
            info.message_read = 1
            mAdapter.notifyItemChangedEmptyBundle(it)
            model.mUnReadCount--
            if (model.mUnReadCount < 0) {
                model.mUnReadCount = 0
            }
            changeMessageNumber(model.mUnReadCount)
        }
        // The first request is sent only after all observers above are registered.
        houseListRequest()
    }

    fun changeMessageNumber(num: Int) {
        // The header holds a single item, which is replaced on every count change.
        headAdapter.setItem("${num}条未读消息", Bundle.EMPTY)
    }

    /**
     * This is assigned in initView and read by the model.model observer, so initView must run
     * before any page result is delivered.
     */
    lateinit var helper: QuickAdapterHelper
    val mTypeAdapter = TypeFilterAdapter()
    val mAdapter = MessageAdapter()
    val headAdapter by lazy {
        MessageHeaderAdapter()
    }
    /**
     * This page size is sent with every list request.
     */
    val mPageCount = 20
    /**
     * Holds the comma-separated selected types. It is empty when nothing is selected and is passed
     * to the model as-is.
     */
    var mType = ""
    var types: List<LogTypeBean> = emptyList()

    /**
     * When update is false, the offset is 0, which reloads from the start. When true, the offset
     * equals the number of items already shown.
     */
    private fun houseListRequest(update:Boolean = false) {
        model.getModel(
            if(update) mAdapter.items.size else 0,
            mPageCount,
            mType
        )
    }

    companion object {
        /**
         * Starts this screen from any Context. No extras are passed.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }
}
