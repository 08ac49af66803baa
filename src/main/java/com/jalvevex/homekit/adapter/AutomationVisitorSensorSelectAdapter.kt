/*
 * Drives a three-level pick list in which headers span the full row. At level 1 and level 2 one
 * row each can be chosen, stored as an adapter position, while at level 3 any number of entities
 * can be chosen, stored in a set. setAutomationVisitorTotal must run before setRoomCameraUac,
 * which restores an earlier choice from formatVisitorList and then submits that list. onClick
 * updates the selection state and rebinds the affected rows, and onBind then derives each row's
 * check mark and opacity from that state. getSelectIds turns the state into one id string and
 * needs a level-1 choice.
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
import com.jalvevex.homekit.databinding.ItemAutomationVisitorSensorSelectHeaderBinding
import com.jalvevex.homekit.databinding.ItemAutomationVisitorSensorSelectNormalBinding
import com.jalvevex.homekit.utils.addOrRemove
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setAlpha
import com.jalvevex.homekit.utils.setSelect

class AutomationVisitorSensorSelectAdapter :
    BaseMultiItemAdapter<AutomationSelectEntity>(),
    BaseQuickAdapter.OnItemClickListener<AutomationSelectEntity> {

    /**
     * Lateinit, so reading it before setAutomationVisitorTotal throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAutomationVisitorTotal: AutomationVisitorTotal
    /**
     * Positions in items of the chosen level-1 and level-2 rows; -1 means nothing is chosen at
     * that level.
     */
    private var mLevel1SelectIndex = -1
    private var mLevel2SelectIndex = -1

    /**
     * Chosen level-3 entities are matched by the entity's equals and hashCode, so rows from a
     * newly submitted list can match entities added earlier.
     */
    private var mSelectEntitySet = HashSet<AutomationSelectEntity>()

    /**
     * Levels 1 and 2 compare the row's position with the stored index, level 3 checks set
     * membership, and any other level is never chosen.
     */
    private fun isSelect(entity: AutomationSelectEntity, position: Int): Boolean {
        return when (entity.level) {
            1 -> {
                mLevel1SelectIndex == position
            }

            2 -> {
                mLevel2SelectIndex == position
            }

            3 -> {
                mSelectEntitySet.contains(entity)
            }

            else -> {
                false
            }
        }
    }

    /**
     * True while the row's level has no choice, which keeps every row of that level at full
     * opacity; level 3 always answers true, so its rows are never dimmed.
     */
    fun noneSelect(entity: AutomationSelectEntity): Boolean {
        return when (entity.level) {
            1 -> {
                mLevel1SelectIndex == -1
            }

            2 -> {
                mLevel2SelectIndex == -1
            }

            3 -> {
                true
            }

            else -> {
                false
            }
        }

    }

    fun setAutomationVisitorTotal(total: AutomationVisitorTotal) {
        mAutomationVisitorTotal = total
    }

    fun setRoomCameraUac(roomCameraUac: RoomCameraUac) {
        val list = mAutomationVisitorTotal.formatVisitorList
        val roomId = roomCameraUac.roomId
        val cameraId = roomCameraUac.cameraId
        val uacList = roomCameraUac.entityList
        // indexOfFirst yields -1 when no row matches, which leaves that level unselected.
        val roomIndex = list.indexOfFirst {
            it.level == 1 && it.id == roomId
        }
        val cameraIndex = list.indexOfFirst {
            it.level == 2 && it.id == cameraId
        }
        mLevel1SelectIndex = roomIndex
        mLevel2SelectIndex = cameraIndex
        // Adds to the set without clearing it, so entities kept from earlier calls stay chosen.
        mSelectEntitySet.addAll(uacList)
        submitList(list)
    }

    fun notSelect1(): Boolean {
        return mLevel1SelectIndex == -1
    }

    fun notSelect2(): Boolean {
        return mLevel2SelectIndex == -1
    }

    fun notSelect3(): Boolean {
        return mSelectEntitySet.isEmpty()
    }

    // Builds "room@@camera@uac1@uac2", leaving out the parts that are not selected
    fun getSelectIds(): String {
        // Indexes directly, so with no level-1 choice (index -1) this throws; check notSelect1
        // first.
        val room = items[mLevel1SelectIndex].id
        val camera = items.getOrNull(mLevel2SelectIndex)?.id ?: ""
        val uacList =
            items.filter { it.level == 3 && it in mSelectEntitySet }
        val uac = uacList.joinToString(separator = "@") {
            it.id
        }
        val lenCamera = camera.isNotEmpty()
        val lenUac = uac.isNotEmpty()
        return if (lenCamera && lenUac) {
            "$room@@$camera@$uac"
        } else if (lenCamera) {
            "$room@@$camera"
        } else if (lenUac) {
            "$room@@$uac"
        } else {
            room
        }
    }

    init {
        // Headers and normal rows get separate holder types, and only headers take the whole span
        // in a grid.
        addItemType(
            AutomationSelectEntity.TYPE_HEADER,
            object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH> {
                override fun onBind(holder: HeaderVH, position: Int, item: AutomationSelectEntity?) {
                    item ?: return
                    holder.setText(R.id.tv, item.text)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                    val viewBinding = ItemAutomationVisitorSensorSelectHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return HeaderVH(viewBinding)
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

            })
            .addItemType(
                AutomationSelectEntity.TYPE_NORMAL,
                object : OnMultiItemAdapterListener<AutomationSelectEntity, ItemVH> {

                    override fun onBind(holder: ItemVH, position: Int, item: AutomationSelectEntity?) {
                        item ?: return
                        holder.setText(R.id.tv, item.text)
                        holder.setImageResource(R.id.iv, item.image)

                        // The holder's position is compared with the stored indexes, which are
                        // positions in the same list.
                        val i = holder.layoutPosition
                        val select = isSelect(item, i)
                        // Chosen rows and rows of a level with no choice stay opaque and the rest
                        // drop to half; e.g. with level-1 position 3 chosen, a level-1 row at
                        // position 5 gets 0.5.
                        val alpha = if (select || noneSelect(item)) 1f else 0.5f
                        holder.setAlpha(R.id.cl_parent, alpha)
                        holder.setSelect(R.id.iv_select, select)
                    }

                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                        val viewBinding = ItemAutomationVisitorSensorSelectNormalBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return ItemVH(viewBinding)
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return false
                    }

                })
            .onItemViewType { position, list ->
                list[position].itemType
            }
        // The adapter receives its own row clicks in onClick below.
        setOnItemClickListener(this)
    }

    override fun onClick(adapter: BaseQuickAdapter<AutomationSelectEntity, *>, view: View, position: Int) {
        val automationSelectEntity = items[position]
        // Header rows ignore clicks.
        if (automationSelectEntity.itemType == AutomationSelectEntity.TYPE_HEADER) return
        when (automationSelectEntity.level) {
            1 -> {
                // Tapping the row that is already chosen does nothing, so a level-1 or level-2
                // choice can be moved here but not cleared.
                if (mLevel1SelectIndex == position) return
                // The first choice at a level rebinds every row of that level, because they all go
                // from full to half opacity at once.
                if (mLevel1SelectIndex == -1) {
                    mLevel1SelectIndex = position
                    items.forEachIndexed { index, automationSelectEntity ->
                        if (automationSelectEntity.level == 1) {
                            notifyItemChangedEmptyBundle(index)
                        }
                    }
                } else {
                    // Later changes rebind only the old and the new row, since the other rows are
                    // already dimmed.
                    val old = mLevel1SelectIndex
                    mLevel1SelectIndex = position
                    notifyItemChangedEmptyBundle(old)
                    notifyItemChangedEmptyBundle(mLevel1SelectIndex)
                }
            }

            2 -> {
                if (mLevel2SelectIndex == position) return
                if (mLevel2SelectIndex == -1) {
                    mLevel2SelectIndex = position
                    items.forEachIndexed { index, automationSelectEntity ->
                        if (automationSelectEntity.level == 2) {
                            notifyItemChangedEmptyBundle(index)
                        }
                    }
                } else {
                    val old = mLevel2SelectIndex
                    mLevel2SelectIndex = position
                    notifyItemChangedEmptyBundle(old)
                    notifyItemChangedEmptyBundle(mLevel2SelectIndex)
                }
            }

            3 -> {
                // The tapped entity goes through addOrRemove on the set, and only that row is
                // rebound because level-3 rows never dim one another.
                mSelectEntitySet.addOrRemove(automationSelectEntity)
                notifyItemChangedEmptyBundle(position)
            }
        }
    }

    class HeaderVH(viewBinding: ItemAutomationVisitorSensorSelectHeaderBinding) :
        QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemAutomationVisitorSensorSelectNormalBinding) : QuickViewHolder(viewBinding.root)

    companion object
}
