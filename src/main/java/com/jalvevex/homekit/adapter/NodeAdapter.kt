/*
 * Shows a tree of CtrSecondBean nodes as a flat, indented list in which each row is followed by
 * its visible descendants. flatData does the depth-first walk for submitList, expand and collapse,
 * which differ only in the flag they pass; that flag decides whether descendants' isExpanded
 * values are forced or kept. A node's isExpanded must match whether its children are in the list,
 * because collapse removes exactly the rows that flatData reports as visible.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.annotation.Nullable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.CtrSecondBean
import com.jalvevex.homekit.utils.Utils

class NodeAdapter : BaseQuickAdapter<CtrSecondBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CtrSecondBean?) {
        item?.let {
            // A node with an empty endValue shows only its key; otherwise the row reads
            // "key:endValue".
            holder.setText(R.id.tv,if (item.endValue.isEmpty()) item.key else item.key+":"+item.endValue)
            // The arrow points down when the node is expanded, and it is visible only when the
            // node has children.
            holder.setImageResource(R.id.iv,if (it.isExpanded) R.drawable.json_arrow_down else R.drawable.json_arrow)
            holder.setVisible(R.id.iv,!item.childNode.isNullOrEmpty())
            // The indent is left times 10dp, so a node with left = 2 starts 20dp in.
            holder.getView<LinearLayout>(R.id.root).setPadding(item.left* Utils.dp2px(context,10),0,0,0)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_json,parent)
    }

    /**
     * Every node is listed and marked expanded, so a new list opens fully unfolded; the list must
     * not be null.
     */
    override fun submitList(list: List<CtrSecondBean>?) {
        super.submitList(flatData(list!!,true))
    }

    /**
     * Each node is added, then its non-empty children are walked if b is true or the node is
     * already expanded; a non-null b then overwrites isExpanded. True lists and opens the whole
     * subtree, false lists what is open and marks it closed, and null lists what is open without
     * changing any flag.
     */
    fun flatData(list: Collection<CtrSecondBean>, b: Boolean?): List<CtrSecondBean> {
        val array = ArrayList<CtrSecondBean>()
        list.forEach {ctrSecondBean ->
            array.add(ctrSecondBean)
            ctrSecondBean?.let {
                if (b==true || ctrSecondBean.isExpanded){
                    ctrSecondBean.childNode?.let { l->
                        if (l.isNotEmpty()) array.addAll(flatData(l,b))
                    }
                }
                if (b!=null){ctrSecondBean.isExpanded=b}
            } ?: ctrSecondBean.childNode?.let {l->
                if (l.isNotEmpty()) array.addAll(flatData(l,b))
            }
        }
        return array
    }

    /**
     * 收起
     */
    fun collapse(
        @IntRange(from = 0) position: Int, animate: Boolean,
        notify: Boolean, useRange: Boolean,
        @Nullable payload: Any?
    ): Int {
        val item = items[position]
        if (item.isExpanded) {
            item.isExpanded = false
            if (!item.childNode.isNullOrEmpty()) {
                // These are the rows showing under this node. Example: children B (expanded, with
                // child C) and D give [B, C, D], so three rows are removed and 3 is returned.
                val subItems: List<CtrSecondBean> = flatData(item.childNode!!,  if (animate) false else null)
                val subItemCount = subItems.size
                for (subItem in subItems) {
                    remove(subItem)
                }
                // Refreshes the parent row so its arrow turns.
                notifyItemChanged(position, payload)
                return subItemCount
            }
            //没有子项的item
            notifyItemChanged(position, payload)
            return 0
        }
        return 0
    }

    fun expand(
        @IntRange(from = 0)  position: Int,
        animate: Boolean, notify: Boolean, useRange: Boolean,
        payload: Any?
    ): Int {
        var position = position
        val item = items[position]
        if (!item.isExpanded) {
            item.isExpanded = true
            if (!item.childNode.isNullOrEmpty()) {
                // True opens every descendant; null restores each descendant's own saved state.
                val subItems: List<CtrSecondBean> = flatData(item.childNode!!,if (animate) true else null)
                val subItemCount = subItems.size
                // Children go directly after the parent row; addAll already notifies their
                // insertion.
                addAll(++position, subItems)
                // The parent row is refreshed only when useRange is set: that row alone when
                // notify is set, otherwise the whole list.
                if (useRange) {
                    if (notify) {
                        // Steps back to the parent row.
                        notifyItemChanged(--position, payload)
                    } else {
                        notifyDataSetChanged()
                    }
                }
                return subItemCount
            }
            // 没有子项的 item
            notifyItemChanged(position, payload)
            return 0
        }
        return 0
    }

    /**
     * 展开或收起子节点
     *
     * @param position 项目位置
     * @param notify 是否通知适配器执行 notify 操作
     * @param payload 跟 [#notifyItemChanged(Int, Object)] 一样
     * @return 子项的个数
     */
    fun expandOrCollapse(
        @IntRange(from = 0) position: Int,
        animate: Boolean = true,
        notify: Boolean = true,
        @Nullable payload: Any? = null
    ): Int {
        val item = items[position]
        return if (item.isExpanded) {
            // Arguments are passed by position, so the callee's animate is always false, its
            // notify receives animate and its useRange receives notify; with the defaults the
            // parent row is refreshed and descendants keep their saved flags.
            collapse(position, false, animate, notify, payload)
        } else {
            expand(position, false, animate, notify, payload)
        }
    }
}
