/*
 * Lists sensors in a DiffUtil-backed adapter, showing each sensor's type image and name, its ids,
 * value, logic and what it is linked to. The isAssociationUac flag switches the last two label
 * pairs. A UAC link shows the UAC name and the content reduced by getUrlName. Any other link shows
 * the associated device id and its state.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Sensor
import com.jalvevex.homekit.utils.getUrlName

class SensorAdapter : BaseDifferAdapter<Sensor, QuickViewHolder>(EntityDiffCallback()) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sensor, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Sensor?) {
        item ?: return
        val data = item.data
        holder.setImageResource(R.id.iv, data.getSensorImage())
        holder.setText(R.id.tv_name, data.getSensorTypeName())
        holder.setText(R.id.tv_device_id, data.sensorId)
        holder.setText(R.id.tv_value, data.value)
        holder.setText(R.id.tv_logic, data.logic)
        if (data.isAssociationUac) {
            holder.setText(R.id.tv_contact_prefix, R.string.sensor_item_contact_uac)
            holder.setText(R.id.tv_contact, data.uacName)
            holder.setText(R.id.tv_content_or_state_prefix, R.string.sensor_item_content)
            holder.setText(R.id.tv_content_or_state, data.content.getUrlName())
        } else {
            holder.setText(R.id.tv_contact_prefix, R.string.sensor_item_contact_device)
            holder.setText(R.id.tv_contact, data.associationId)
            holder.setText(R.id.tv_content_or_state_prefix, R.string.sensor_item_state)
            holder.setText(R.id.tv_content_or_state, data.state)
        }
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Sensor>() {
        override fun areItemsTheSame(oldItem: Sensor, newItem: Sensor) = oldItem.id == newItem.id

        /**
         * Contents are compared through the data object's equals, so any field that equals covers
         * marks the row as changed.
         */
        override fun areContentsTheSame(oldItem: Sensor, newItem: Sensor) = oldItem.data == newItem.data

        /**
         * A non-null payload on every change lets RecyclerView rebind the existing holder in place
         * instead of cross-fading to a new one.
         */
        override fun getChangePayload(oldItem: Sensor, newItem: Sensor): Any? {
            return Bundle.EMPTY
        }
    }
}
