/*
 * Shows a sectioned selection list of AutomationSelectEntity rows: two kinds of full-span header
 * rows, plus normal rows with an icon and a select mark. Rows whose type is "5" allow at most one
 * choice, kept as an adapter position in mLevel1SelectIndex. Rows of type "6" allow many choices,
 * kept in mSelectEntitySet. setAutomationVisitorTotal must run before setRoomCameraUac or
 * setFistList, because both read its formatBodySensorList. Clicks update the selection state and
 * redraw only the affected rows, and getSelectIds turns the current state into one '@'-joined
 * string.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.bean.RoomCameraUac
import com.jalvevex.homekit.databinding.ItemAutomationBodySensorHeader1Binding
import com.jalvevex.homekit.databinding.ItemAutomationBodySensorHeader2Binding
import com.jalvevex.homekit.databinding.ItemAutomationSelectNormalBinding
import com.jalvevex.homekit.utils.addOrRemove
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class AutomationBodySensorAdapter : BaseMultiItemAdapter<AutomationSelectEntity>(),
    BaseQuickAdapter.OnItemClickListener<AutomationSelectEntity> {

    /**
     * Adapter position of the chosen type "5" row, or -1 when none; being a position rather than
     * an id, it stays correct only while the submitted list keeps the same order.
     */
    private var mLevel1SelectIndex = -1
    /**
     * Chosen type "6" entities; lookups rely on the entity's equals and hashCode, so entities
     * restored from outside match list rows only if those agree.
     */
    private val mSelectEntitySet = hashSetOf<AutomationSelectEntity>()
    /**
     * Reading this before setAutomationVisitorTotal has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAutomationVisitorTotal: AutomationVisitorTotal


    init {
        addItemType(
            AutomationSelectEntity.TYPE_HEADER,
            object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH1> {
                override fun onBind(
                    holder: HeaderVH1,
                    position: Int,
                    item: AutomationSelectEntity?
                ) {
                    item?.apply {
                        holder.setText(R.id.tv, text)
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): HeaderVH1 {
                    val viewBinding = ItemAutomationBodySensorHeader1Binding
                        .inflate(LayoutInflater.from(context), parent, false)
                    return HeaderVH1(viewBinding)
                }

                // Header rows span every column when a grid layout manager is used.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }).addItemType(125,
            object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH2> {
                override fun onBind(
                    holder: HeaderVH2,
                    position: Int,
                    item: AutomationSelectEntity?
                ) {
                    item?.apply {
                        holder.setText(R.id.tv, text)
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): HeaderVH2 {
                    val viewBinding = ItemAutomationBodySensorHeader2Binding
                        .inflate(LayoutInflater.from(context), parent, false)
                    return HeaderVH2(viewBinding)
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }).addItemType(AutomationSelectEntity.TYPE_NORMAL,
            object : OnMultiItemAdapterListener<AutomationSelectEntity, ItemVH> {
                override fun onBind(holder: ItemVH, position: Int, item: AutomationSelectEntity?) {
                    item?.apply {
                        holder.setText(R.id.tv, text)
                        // The mark is recomputed from adapter state on each bind, so notifying a
                        // row is enough to refresh it.
                        val selected = isSelect(this, holder.layoutPosition)
                        holder.setImageResource(R.id.iv, image)
                        holder.setSelect(R.id.iv_select, selected)
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                    val viewBinding = ItemAutomationSelectNormalBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                    return ItemVH(viewBinding)
                }

                // Normal rows take a single cell in a grid.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return false
                }
            }).onItemViewType { position, list ->
            return@onItemViewType list[position].itemType
        }
        // The adapter handles its own row clicks in onClick.
        setOnItemClickListener(this)
    }

    /**
     * Type "5" rows are selected when their position equals the single index; type "6" rows are
     * selected when they are in the set; rows of any other type are never shown as selected.
     */
    fun isSelect(t: AutomationSelectEntity, layoutPosition: Int): Boolean {
        when (t.type) {
            "5" -> {
                return layoutPosition == mLevel1SelectIndex
            }

            "6" -> {
                return mSelectEntitySet.contains(t)
            }

            else -> return false
        }
    }

    fun setAutomationVisitorTotal(total: AutomationVisitorTotal) {
        mAutomationVisitorTotal = total
    }

    /**
     * Restores a saved choice before the first bind. indexOfFirst returns -1 when no type "5" row
     * has cameraId, which leaves no single choice. The entity list is added to the set without
     * clearing it first.
     */
    fun setRoomCameraUac(roomCameraUac: RoomCameraUac) {
        val items = mAutomationVisitorTotal.formatBodySensorList
        val cameraId = roomCameraUac.cameraId
        val entityList = roomCameraUac.entityList
        val indexOfFirst = items.indexOfFirst {
            "5" == it.type && it.id == cameraId
        }
        mLevel1SelectIndex = indexOfFirst
        mSelectEntitySet.addAll(entityList)
        submitList(items)
    }

    fun getSelectIds(roomId: String): String {
        // getOrNull maps the -1 index to null, so an empty id here means no single choice.
        val level1Id = items.getOrNull(mLevel1SelectIndex)?.id ?: ""
        // Multi ids follow list order, not click order, because they are filtered from items.
        val arrayList1 = items.filter {
            "6" == it.type
                    && mSelectEntitySet.contains(it)
        }
        val level2Id = arrayList1.joinToString(separator = "@") { it.id }
        if (level1Id.isNotEmpty() && level2Id.isNotEmpty()) {
            return "$roomId@@$level1Id@$level2Id"
        } else if (level1Id.isNotEmpty()) {
            return "$roomId@@$level1Id"
        } else if (level2Id.isNotEmpty()) {
            return "$roomId@@$level2Id"
        } else {
            return roomId
        }
    }

    /**
     * Shows the full list and keeps the current selections.
     */
    fun setFistList() {
        submitList(mAutomationVisitorTotal.formatBodySensorList)
    }

    /**
     * 重置选项
     */
    fun resetSelect() {
        // Clears both selection states and empties the list; setFistList or setRoomCameraUac must
        // run afterwards to show rows again.
        mLevel1SelectIndex = -1
        mSelectEntitySet.clear()
        submitList(emptyList())
    }

    override fun onClick(adapter: BaseQuickAdapter<AutomationSelectEntity, *>, view: View, position: Int) {
        val item = items[position]
        val itemType = item.itemType
        // Rows of item type 124 or 125 ignore clicks.
        if (itemType == 124 || itemType == 125) {
            return
        }
        when (item.type) {
            "5" -> {
                val level1SelectIndex = mLevel1SelectIndex
                // Clicking the chosen row again clears the choice.
                if (level1SelectIndex == position) {
                    mLevel1SelectIndex = -1
                    notifyItemChangedEmptyBundle(position)
                } else if (level1SelectIndex == -1) {
                    mLevel1SelectIndex = position
                    notifyItemChangedEmptyBundle(position)
                } else {
                    // When the choice switches, the old row is redrawn too, or it would keep its
                    // mark.
                    mLevel1SelectIndex = position
                    notifyItemChangedEmptyBundle(level1SelectIndex)
                    notifyItemChangedEmptyBundle(position)
                }
            }

            "6" -> {
                mSelectEntitySet.addOrRemove(item)
                // Only the clicked row is redrawn, since type "6" choices do not depend on each
                // other.
                notifyItemChangedEmptyBundle(position)
            }
        }
    }

    companion object

    /**
     * The holders wrap each binding's root view and do not keep the binding itself.
     */
    class HeaderVH1(viewBinding: ItemAutomationBodySensorHeader1Binding) :
        QuickViewHolder(viewBinding.root)

    class HeaderVH2(viewBinding: ItemAutomationBodySensorHeader2Binding) :
        QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemAutomationSelectNormalBinding) :
        QuickViewHolder(viewBinding.root)

}
