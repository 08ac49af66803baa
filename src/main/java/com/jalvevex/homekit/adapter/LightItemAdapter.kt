/*
 * Shows lights with their name, an on/off selected state and a circular progress indicator, and
 * forwards item clicks to a single position callback.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.LightBean
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setSelect

class LightItemAdapter : BaseQuickAdapter<LightBean, QuickViewHolder>() {

    /**
     * Only one callback is kept: setLightClickListener replaces it, and clicks before it is set
     * are ignored.
     */
    private var mLightClickListener : ((position: Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            mLightClickListener?.invoke(position)
        }
    }

    fun setLightClickListener(listener: (position: Int) -> Unit) {
        mLightClickListener = listener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.dialog_item_light, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LightBean?) {
        item?.let {
            holder.setText(R.id.tv, it.alias_name)
            // isOpen sets the selected state of the icon and the name together.
            if(item.isOpen){
                holder.setSelect(R.id.icon, true)
                holder.setSelect(R.id.tv, true)
            }else{
                holder.setSelect(R.id.icon, false)
                holder.setSelect(R.id.tv, false)
            }
            val view = holder.getView<CircleProgressBar>(R.id.progress)
            // Strings that are not numbers, such as "abc", become -1 before link quality and
            // battery go to Utils.setBatteryProgress with the online flag.
            val linkquality = item.linkquality.toIntOrNull() ?: -1
            val battery = item.battery.toIntOrNull() ?: -1
            Utils.setBatteryProgress(view, linkquality, battery, item.online)
        }
    }

}
