/*
 * Lets the user pick rooms in single or multi mode and reports the choice as joined ids, names or
 * room-and-UAC pairs. Selection lives in adapter fields: a set of rooms in multi mode and one
 * position in single mode, both seeded from selectedIds when a list is submitted. Clicks update
 * that state and refresh the affected rows with an empty Bundle payload, so the payload bind
 * redraws only the selection mark. The getters read the same state and sort multi-mode results by
 * id, so their order does not depend on click order.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.utils.setSelect

class RoomSelectAdapter(
    private val multiSelect: Boolean,
    private val idSeparator: String,
    private val nameSeparator: String,
    private val selectedIds: String,
) : BaseQuickAdapter<Room, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Room> {
    /**
     * Membership relies on Room's equals and hashCode, because contains and remove receive items
     * taken from the list.
     */
    private var mSelectRoom = HashSet<Room>()
    /**
     * -1 means nothing is selected in single mode, and the getters then return an empty string.
     */
    private var mSelectPosition = -1

    init {
        this.setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_room_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?) {
        if (item == null) return
        holder.setGone(R.id.iv_edit, true)
        holder.setText(R.id.tv_room_name, item.name)
        holder.setText(R.id.tv_room_id, item.id)
        if (multiSelect) {
            holder.setSelect(R.id.iv_state, mSelectRoom.contains(item))
        } else {
            // The comparison uses layoutPosition, so the mark follows the row's current place in
            // the list.
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?, payloads: List<Any>) {
        if (multiSelect) {
            holder.setSelect(R.id.iv_state, mSelectRoom.contains(item))
        } else {
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    fun getSelectId(): String {
        return if (multiSelect) {
            // Ids are strings, so the sort is lexicographic: ids "10" and "2" come out as "10",
            // then the separator, then "2".
            if (mSelectRoom.isEmpty()) ""
            else mSelectRoom.sortedBy { it.id }
                .joinToString(separator = idSeparator) { it.id }
        } else {
            if (mSelectPosition == -1) ""
            else items[mSelectPosition].id
        }
    }

    /**
     * Each room contributes "id:firstUacId" when it has UACs, else just its id. These are joined
     * with nameSeparator, not idSeparator. For example, room 1 with UAC 7 and room 2 with none
     * give "1:7", then the separator, then "2".
     */
    fun getSelectRoomAndUacId(): String {
        return if (multiSelect) {
            if (mSelectRoom.isEmpty()) ""
            else mSelectRoom.sortedBy { it.id }
                .joinToString(separator = nameSeparator) {
                    if (it.uacList.isNotEmpty()) {
                        "${it.id}:${it.uacList[0].id}"
                    } else {
                        it.id
                    }
                }
        } else {
            // In single mode only the room id is returned, with no UAC part.
            if (mSelectPosition == -1) ""
            else items[mSelectPosition].id
        }
    }

    fun getSelectName(): String {
        return if (multiSelect) {
            if (mSelectRoom.isEmpty()) ""
            else mSelectRoom.sortedBy { it.id }
                .joinToString(separator = nameSeparator) { it.name }
        } else {
            if (mSelectPosition == -1) ""
            else items[mSelectPosition].name
        }
    }

    override fun submitList(list: List<Room>?) {
        list?.let {
            // Pre-selection runs before the list reaches super.submitList, so the first bind
            // already shows it. In single mode, if no room id equals selectedIds, indexOfFirst
            // gives -1 and nothing is selected.
            if (selectedIds.isNotBlank()) {
                if (multiSelect.not()) {
                    mSelectPosition = it.indexOfFirst { it.id == selectedIds }
                } else {
                    // Entries may be "roomId:uacId"; only the room id part is matched
                    selectedIds.split(",").forEach { s ->
                        val room = it.find { room -> s.split(":").getOrNull(0) ?: s == room.id }
                        // The set is only ever added to here, so rooms chosen by an earlier submit
                        // or click stay selected.
                        room?.let { r ->
                            mSelectRoom.add(r)
                        }
                    }
                }
            }
        }
        super.submitList(list)
    }

    override fun onClick(adapter: BaseQuickAdapter<Room, *>, view: View, position: Int) {
        if (multiSelect) {
            val item = items[position]
            if (mSelectRoom.contains(item)) {
                mSelectRoom.remove(item)
            } else {
                mSelectRoom.add(item)
            }

            notifyItemChanged(position, Bundle.EMPTY)
        } else {
            // Clicking the current selection does nothing, so a click cannot clear single mode.
            // The old row is refreshed first to drop its mark, then the new row to draw it.
            if (position != mSelectPosition) {
                val lastPos = mSelectPosition
                mSelectPosition = position

                notifyItemChanged(lastPos, Bundle.EMPTY)
                notifyItemChanged(mSelectPosition, Bundle.EMPTY)
            }
        }
    }
}
