/*
 * A RecyclerView adapter that shows automations as three row types: a template subtitle header, a
 * custom subtitle header whose text switches between edit and finish, and normal automation rows.
 * One shared flag, mIsEdit, is flipped by either edit control in a header or cleared by closeEdit,
 * and every row is then rebound so headers and rows agree. The list itself lives in an
 * AsyncListDiffer: items reads its currentList and every submit goes through it. A listener on the
 * differ turns empty/non-empty changes into notifications at position 0.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Automation
import com.jalvevex.homekit.databinding.ItemAutomationBinding
import com.jalvevex.homekit.databinding.ItemAutomationSubtitle1Binding
import com.jalvevex.homekit.databinding.ItemAutomationSubtitle2Binding
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.setNotGone
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.view.RightMenuLayout

class AutomationAdapter : BaseMultiItemAdapter<Automation>() {
    init {
        // The template subtitle row has no per-item data, so onBind leaves the inflated view as it
        // is.
        addItemType(Automation.TYPE_TEMPLATE_SUBTITLE, object : OnMultiItemAdapterListener<Automation, HeaderVH1> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH1 {
                val viewBinding = ItemAutomationSubtitle1Binding.inflate(LayoutInflater.from(context), parent, false)
                return HeaderVH1(viewBinding)
            }

            override fun onBind(holder: HeaderVH1, position: Int, item: Automation?) {

            }
        }).addItemType(Automation.TYPE_CUSTOM_SUBTITLE, object : OnMultiItemAdapterListener<Automation, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                val viewBinding = ItemAutomationSubtitle2Binding.inflate(LayoutInflater.from(context), parent, false)
                return HeaderVH(viewBinding)
            }

            override fun onBind(holder: HeaderVH, position: Int, item: Automation?) {
                // The label depends only on mIsEdit, so it updates whenever the rows are rebound
                // after a toggle.
                item?.let {
                    holder.setText(
                        R.id.tv_edit,
                        if (mIsEdit) R.string.automation_finish else R.string.automation_edit
                    )
                }
            }
        }).addItemType(Automation.TYPE_NORMAL, object : OnMultiItemAdapterListener<Automation, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                val viewBinding = ItemAutomationBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(viewBinding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: Automation?) {
                item?.let {
                    val mMenuLayout: RightMenuLayout = holder.getView(R.id.menu_layout)
                    val mCard: CardView = holder.getView(R.id.card)
                    // Industrial edition uses square cards, keeps the menu closed and shows the
                    // delete icon instead. Other editions round the card to 6dp, hide the icon and
                    // slide the menu open. For example, with mIsEdit true and a non-custom item,
                    // the menu stays closed and the icon stays hidden in both cases.
                    if (SpUtils.isIndustrialEdition()) {//工业版
                        mCard.radius = 0f
                        mMenuLayout.setBackgroundResource(R.drawable.automation_item_bg)
                        mMenuLayout.setOpen(false)
                        holder.setNotGone(R.id.ivDelete, mIsEdit && it.isCustom())
                    } else {
                        mCard.radius = Utils.dp2pxF(context, 6)
                        mMenuLayout.setBackgroundColor(Color.TRANSPARENT)
                        mMenuLayout.setOpen(mIsEdit && it.isCustom())
                        holder.setGone(R.id.ivDelete, true)
                    }
                    holder.setImageResource(R.id.iv, it.image)
                    holder.setText(R.id.tv_title, it.title)
                    holder.setText(R.id.tv_content, it.content)
                }
            }

        }).onItemViewType { position, list ->
            list[position].itemType
        }
        // Both edit controls flip the same flag and rebind every row with an empty payload, so the
        // header label and all item rows change together.
        addOnItemChildClickListener(R.id.iv_edit) { _, _, _ ->
            mIsEdit = !mIsEdit
            notifyAllEmptyBundle()
        }
        addOnItemChildClickListener(R.id.tv_edit) { _, _, _ ->
            mIsEdit = !mIsEdit
            notifyAllEmptyBundle()
        }
    }

    /**
     * Rebinds only when edit mode was on, so calling it when edit mode is already off costs
     * nothing.
     */
    fun closeEdit() {
        if (mIsEdit) {
            mIsEdit = false
            notifyAllEmptyBundle()
        }
    }

    @JvmField
    var mIsEdit = false

    /**
     * currentList is read-only, so the row is removed from a copy and the copy is submitted. An
     * index past the end throws before any copy is made.
     */
    override fun removeAt(i: Int) {
        if (i >= items.size) throw IndexOutOfBoundsException("position: $i. size:${items.size}")
        val data = items.toMutableList()
        data.removeAt(i)
        submitList(data)
    }

    /**
     * The getter and setter both go through the differ, so library code that reads items always
     * sees the last committed list.
     */
    override var items: List<Automation>
        get() = mDiffer.currentList
        set(value) {
            mDiffer.submitList(value)
        }

    /**
     * Passes no commit callback, so callers cannot tell when the diff has been applied.
     */
    override fun submitList(list: List<Automation>?) {
        mDiffer.submitList(list, null)
    }

    /**
     * Called from mListener after every commit with the old and new lists; it does nothing here.
     */
    fun onCurrentListChanged(
        previousList: List<Automation>, currentList: List<Automation>
    ) {
    }

    /**
     * 处理空
     */
    @JvmField
    val mDiffer: AsyncListDiffer<Automation> =
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(EntityDiffCallback()).build())

    /**
     * Adjusts the single row at position 0 when displayEmptyView reports a change. Going from an
     * empty list to 3 items removes that row and scrolls to the top. Going from items to empty
     * inserts it. Going from empty to empty refreshes it with payload 0.
     */
    @JvmField
    val mListener = AsyncListDiffer.ListListener<Automation> { previousList, currentList ->
        val previousEmpty = displayEmptyView(previousList)
        val currentEmpty = displayEmptyView(currentList)
        if (previousEmpty && !currentEmpty) {
            notifyItemRemoved(0)
            recyclerView.scrollToPosition(0) //当数据从无到有时,  滚动到0 的位置
        } else if (currentEmpty && !previousEmpty) {
            notifyItemInserted(0)
        } else if (previousEmpty && currentEmpty) {
            notifyItemChanged(0, 0)
        }
        onCurrentListChanged(previousList, currentList)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below mDiffer and mListener; placed above them, both would still be null.
     */
    init {
        mDiffer.addListListener(mListener)
        mDiffer.submitList(items)
    }

    /**
     * Rows count as the same item when itemType, customId and templateId all match; contents are
     * compared with equals. A changed row gets a non-null Bundle.EMPTY payload.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Automation>() {
        override fun areItemsTheSame(oldItem: Automation, newItem: Automation): Boolean {
            return oldItem.itemType == newItem.itemType && oldItem.customId == newItem.customId && oldItem.templateId == newItem.templateId
        }

        override fun areContentsTheSame(oldItem: Automation, newItem: Automation): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Automation, newItem: Automation): Any? {
            return Bundle.EMPTY
        }
    }

    /**
     * These holders only wrap the binding root; the binders look up views by id through
     * QuickViewHolder.
     */
    class HeaderVH(viewBinding: ItemAutomationSubtitle2Binding) : QuickViewHolder(viewBinding.root)

    class HeaderVH1(viewBinding: ItemAutomationSubtitle1Binding) : QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemAutomationBinding) : QuickViewHolder(viewBinding.root)
}
