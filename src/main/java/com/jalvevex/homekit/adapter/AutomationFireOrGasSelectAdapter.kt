/*
 * Lists AutomationSelectEntity rows, each with a LowMiddleHighView whose options come from
 * setSensorLevelList. A pick is written straight into the row entity's sensorLevel as the matching
 * SensorLevel id, or as an empty string when cleared. getLevelList then collects the rows that
 * have a level. setSensorLevelList must run before rows are bound, since binding reads both lists.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.utils.toArrayList
import com.jalvevex.homekit.view.LowMiddleHighView

class AutomationFireOrGasSelectAdapter :
    BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {

    /**
     * Option ids, in the same order as the labels in mTextList, so a view index maps to both.
     */
    private var mSensorLevelList = emptyList<SensorLevel>()
    private var mTextList = emptyList<String>()

    fun setSensorLevelList(list: List<SensorLevel>) {
        mSensorLevelList = list
        val arrayList = ArrayList<String>(list.size)
        for (sensorLevel in list) {
            arrayList.add(sensorLevel.name)
        }
        mTextList = arrayList
    }

    fun getLevelList(): ArrayList<AutomationSelectEntity> {
        val list = ArrayList<AutomationSelectEntity>()
        for (entity in items) {
            if (entity.sensorLevel.isNotEmpty()) {
                list.add(entity)
            }
        }
        return list.toArrayList()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AutomationSelectEntity?
    ) {
        item?.apply {
            holder.setText(R.id.tv_name, text)
            val view = holder.getView<LowMiddleHighView>(R.id.low_middle_high)
            view.setText(mTextList)
            // indexOfFirst gives -1 when the entity's level matches no option, and that -1 is
            // passed to the view as is.
            val selectIndex = mSensorLevelList.indexOfFirst {
                sensorLevel == it.id
            }
            view.setSelectIndex(selectIndex)
            // The listener is replaced on every bind, so a recycled view writes to the entity
            // currently bound, not to an earlier one.
            view.setSelectListener {
                if (it == -1) {
                    sensorLevel = ""
                } else {
                    sensorLevel = mSensorLevelList[it].id
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_automation_fire_or_gas_select, parent)
    }
}
