/*
 * Shows a popup list of scenes at the top end of the screen and reports which row was tapped. The
 * Builder carries the scene list and the layout settings into the fragment arguments under
 * key_builder. convertView fills an ItemAdapter from that list. On a click it passes the row
 * position to the parent fragment when that fragment implements OnRoomSceneChangeListener, and
 * then dismisses the dialog.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.SceneModel
import java.io.Serializable

class RoomSceneDialog : com.jalvevex.homekit.dialog.BaseDialog() {

    /**
     * position is the index of the tapped row, which is also its index in the list the builder
     * supplied.
     */
    interface OnRoomSceneChangeListener {
        fun onRoomSceneChange(position: Int)
    }

    override fun convertView(view: View) {
        super.convertView(view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv)

        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ItemAdapter()
        adapter.submitList((mBuilder as Builder).getList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val listener = parentFragment as? OnRoomSceneChangeListener
            listener?.onRoomSceneChange(position)
            dismiss()
        }
    }

    class Builder : com.jalvevex.homekit.dialog.BaseDialog.Builder<Builder>(), Serializable {
        fun getList(): ArrayList<SceneModel> {
            return list
        }

        /**
         * setRoomSceneList keeps the caller's list object itself rather than a copy. The default
         * is an empty list, which shows no rows.
         */
        private var list: ArrayList<SceneModel> = arrayListOf()

        init {
            setLayoutRes(R.layout.dialog_room_scene)
                .setWidth(90)
                .setGravity(Gravity.END or Gravity.TOP)
                .setDimAmount(0f)
                .setOffsetX(com.jalvevex.homekit.utils.Utils.dp2px(43))
                .setOffsetY(com.jalvevex.homekit.utils.Utils.dp2px(43))
        }

        fun setRoomSceneList(list: ArrayList<SceneModel>): Builder {
            this.list = list
            return this
        }

        override fun build(): RoomSceneDialog {
            return newInstance(this)
        }

    }

    companion object {
        fun newInstance(builder: Builder): RoomSceneDialog {
            return RoomSceneDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    class ItemAdapter : BaseQuickAdapter<SceneModel, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_room_detail_scene, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, model: SceneModel?) {
            model?.let {
                holder.setText(R.id.tv, it.sceneName)
                // Only row 0 hides its divider. For example, with three scenes, rows 1 and 2 show
                // a line and the first does not.
                holder.setVisible(R.id.line, holder.layoutPosition != 0)
            }
        }
    }
}
