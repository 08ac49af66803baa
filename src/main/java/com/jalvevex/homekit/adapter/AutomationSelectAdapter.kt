/*
 * Drives a RecyclerView list of automation choices with three row kinds: full-width headers,
 * full-width footers and grid-cell normal rows, each row's kind taken from its entity's itemType.
 * Selection works in one of two modes fixed at construction. In single-select mode the choice is
 * held only as an adapter position in selectPosition, and while a row is chosen the other rows are
 * dimmed. In multi-select mode each entity's own isSelected flag holds the state. Clicks change
 * that state and redraw rows, setSelected and resetSelected load it from outside, and isSelected,
 * getSelectEntity and getSelectList read it back.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ItemAutomationSelectFooterBinding
import com.jalvevex.homekit.databinding.ItemAutomationSelectHeaderBinding
import com.jalvevex.homekit.databinding.ItemAutomationSelectNormalBinding
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setAlpha
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.toArrayList

class AutomationSelectAdapter(val isSingleSelect: Boolean): BaseMultiItemAdapter<AutomationSelectEntity>(), OnItemClickListener<AutomationSelectEntity> {

    /**
     * Adapter position of the single-select choice, or -1 for none; getSelectEntity reads it in
     * both modes.
     */
    private var selectPosition = -1

    init {
        // The adapter handles its own row clicks through onClick below.
        setOnItemClickListener(this)
        addItemType(AutomationSelectEntity.TYPE_HEADER, object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH> {
            override fun onBind(holder: HeaderVH, position: Int, item: AutomationSelectEntity?) {
                item?.run {
                    holder.setText(R.id.tv, text)
                }
            }
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(ItemAutomationSelectHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            // Headers and footers span the whole grid width, while normal rows return false below
            // and sit in single grid cells.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(AutomationSelectEntity.TYPE_FOOTER, object : OnMultiItemAdapterListener<AutomationSelectEntity, ItemFooterVH> {
            // Footer rows bind only the selection state, with no image or text.
            override fun onBind(holder: ItemFooterVH, position: Int, item: AutomationSelectEntity?) {
                item?.run {
                    setItemSelectView(holder, this)
                }
            }
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemFooterVH {
                return ItemFooterVH(ItemAutomationSelectFooterBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(AutomationSelectEntity.TYPE_NORMAL, object : OnMultiItemAdapterListener<AutomationSelectEntity, ItemVH> {
            override fun onBind(holder: ItemVH, position: Int, item: AutomationSelectEntity?) {
                item?.run {
                    holder.setImageResource(R.id.iv, image)
                    holder.setText(R.id.tv, text)
                    setItemSelectView(holder, this)
                }
            }
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(ItemAutomationSelectNormalBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        }).onItemViewType { position, list ->
            list[position].itemType
        }
    }

    fun setItemSelectView(holder: QuickViewHolder, entity: AutomationSelectEntity) {
        // Single-select compares the holder's current position with selectPosition rather than
        // reading the entity; e.g. with selectPosition 3, only the row at layout position 3 is
        // marked and every other row drops to 0.5 alpha.
        val isSelected = if (isSingleSelect) holder.layoutPosition == selectPosition
            else entity.isSelected
        holder.setSelect(R.id.iv_select, isSelected)
        // In single-select mode, dim the items that are not the current selection
        holder.setAlpha(R.id.parent,
            if (isSingleSelect && selectPosition != -1 && !isSelected) 0.5f else 1f
        )
    }

    fun isSelected(): Boolean {
        // In single-select mode this checks the stored position, not the entities' flags.
        return if (isSingleSelect) selectPosition != -1
            else items.any { it.isSelected }
    }

    fun getSelectEntity(): AutomationSelectEntity? {
        // getOrNull turns -1, or a position past the end, into null.
        return items.getOrNull(selectPosition)
    }

    fun getSelectList(): ArrayList<AutomationSelectEntity> {
        val list = mutableListOf<AutomationSelectEntity>()
            // Reads only the isSelected flags, which onClick changes in multi-select mode but not
            // in single-select mode.
            items.forEach { item ->
                if (item.isSelected) {
                    list.add(item)
                }
            }
        return list.toArrayList()
    }

    fun setSelected(scene: AutomationSelectEntity?, selectList: List<AutomationSelectEntity>) {
        if (isSingleSelect) {
            scene?.run {
                // indexOf matches by the entity's equals, so an unmatched scene sets the position
                // to -1 and clears the single selection.
                val matchedIndex = items.indexOf(this)
                selectPosition = matchedIndex
                // Status is copied only when the match exists. Selection
                // is set either way.
                if (matchedIndex > -1) {
                    // Inside run, status refers to the passed scene's, which is copied onto the
                    // list's own entity.
                    items[selectPosition].status = status
                }
            }
        } else {
            // Matches on roomId and id together; entries with no match are skipped, and items
            // already selected but missing from selectList stay selected.
            selectList.forEach {
                items.firstOrNull { item ->
                    item.roomId == it.roomId
                            && item.id == it.id
                }?.apply {
                    this.status = it.status
                    this.isSelected = true
                }
            }
        }
        // Any row may have changed, so every row is redrawn.
        notifyAllEmptyBundle()
    }

    fun resetSelected(scene: AutomationSelectEntity?, selectList: List<AutomationSelectEntity>) {
        if (isSingleSelect) {
            // Only the isSelected flags are set here, by id match; selectPosition is left as it
            // was.
            items.forEach {
                it.isSelected = it.id == scene?.id
            }
        } else {
            // Every item is rewritten: selected when some entry shares its roomId and id,
            // otherwise cleared, and no status is copied.
            items.forEach { entity ->
                 selectList.firstOrNull {
                    entity.roomId == it.roomId
                            && entity.id == it.id
                }?.run {
                    entity.isSelected = true
                } ?: apply {
                    entity.isSelected = false
                }
            }
        }
        notifyAllEmptyBundle()
    }
    override fun onClick(adapter: BaseQuickAdapter<AutomationSelectEntity, *>, view: View, position: Int) {
        val entity = items[position]
        // Header rows ignore clicks; footer rows can be chosen like normal rows.
        if (entity.itemType == AutomationSelectEntity.TYPE_HEADER) return

        if (isSingleSelect) {
            // Tapping the chosen row again clears the choice, and the full refresh removes the
            // dimming from every other row.
            if (position == selectPosition) {
                selectPosition = -1
                notifyAllEmptyBundle()
                return
            }
            val lastPosition = selectPosition
            selectPosition = position
            // Going from no choice to one dims every other row, so all rows redraw; switching the
            // choice changes only two rows, e.g. moving from 2 to 5 redraws positions 2 and 5.
            if (lastPosition == -1) {
                notifyAllEmptyBundle()
            } else {
                notifyItemChangedEmptyBundle(lastPosition)
                notifyItemChangedEmptyBundle(selectPosition)
            }
        } else {
            // Multi-select flips the entity's own flag and redraws just that row.
            entity.toggle()
            notifyItemChangedEmptyBundle(position)
        }
    }

    companion object

    /**
     * The holders only wrap each binding's root view; rows are filled through QuickViewHolder's
     * id-based setters.
     */
    class HeaderVH(viewBinding: ItemAutomationSelectHeaderBinding): QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemAutomationSelectNormalBinding): QuickViewHolder(viewBinding.root)

    class ItemFooterVH(viewBinding: ItemAutomationSelectFooterBinding): QuickViewHolder(viewBinding.root)

}
