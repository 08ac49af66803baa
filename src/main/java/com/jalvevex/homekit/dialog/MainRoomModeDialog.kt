/*
 * Shows a bottom dialog listing rooms, each with a three-column grid of scenes that can be
 * switched on or off. convertView wires the binding, the room adapter and the view model
 * observers, and first fills the list from SpUtils storage; onStart then asks the view model for a
 * fresh list, which replaces it through modeList. Tapping a scene sends the inverted status to the
 * view model, and the result comes back through position. Status changes also arrive as MqttEvent.
 * Both paths edit the scene in place and refresh only that grid cell by passing the scene index as
 * a payload.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.RoomModeBean
import com.jalvevex.homekit.bean.SceneModel
import com.jalvevex.homekit.databinding.DialogMainRoomModeBinding
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.SpUtils
import com.lihang.ShadowLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

class MainRoomModeDialog : BaseDialog() {

    /**
     * Serializable so that newInstance can carry it in the fragment arguments under "key_builder";
     * init fixes the layout, a height of 380, a dim of 0.5 and bottom placement for every
     * instance.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_main_room_mode)
                .setHeight(380)
                .setDimAmount(0.5f)
                .setBottom()
        }

        override fun build(): MainRoomModeDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): MainRoomModeDialog {
            return MainRoomModeDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    /**
     * Set in convertView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: DialogMainRoomModeBinding? = null
    private val binding: DialogMainRoomModeBinding
        get() = _binding!!

    private val model: MainModeVM by viewModels()

    private val mAdapter: Adapter by lazy {
        Adapter()
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogMainRoomModeBinding.bind(view)
        binding.mIvClose.setOnClickListener {
            dismiss()
        }

        binding.mRvMode.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // Sends the opposite of the scene's open flag, and a tag "room,scene,newStatus" that
        // position later echoes back; for example, room 1, scene 2 while open sends "False" with
        // the tag "1,2,False".
        mAdapter.listener = object : Adapter.OnChildItemClickListener {
            override fun success(position: Int, childPosition: Int) {
                mAdapter.items[position].sceneModel[childPosition].apply {
                    if (open) {
                        model.setSceneStatus(sceneId, "False", "${position},${childPosition},False")
                    } else {
                        model.setSceneStatus(sceneId, "True","${position},${childPosition},True")
                    }
                }
            }

        }

        binding.llAdd.setOnSingleClickListener {
            AliasEditActivity.start(requireActivity(), cate = "23")
            dismiss()
        }

        // Stored rooms show at once, before the request from onStart returns.
        SpUtils.getRoomModeData()?.let {
            mAdapter.submitList(it)
        }

        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.empty_dialog_mode)

        model.run {
            modeList.observe(viewLifecycleOwner){
                mAdapter.submitList(it)
            }
            // Payload format: "roomIndex,sceneIndex,status"
            position.observe(viewLifecycleOwner){
                // A tag such as "1,2,True" gives index 1, childIndex 2 and type "True"; the status
                // is written into the existing item, and childIndex goes out as the payload so
                // only that grid cell rebinds; a malformed tag or a stale index throws.
                val index = it.split(",")[0].toInt()
                val childIndex = it.split(",")[1].toInt()
                val type = it.split(",")[2]
                mAdapter.items[index].sceneModel[childIndex].status = type
                mAdapter.notifyItemChanged(index, childIndex)
            }
            // Observed with the dialog itself as owner, not viewLifecycleOwner, unlike the two
            // observers above.
            tokenError.observe(this@MainRoomModeDialog) {
                showTokenDialog(it)
            }
        }

        // Registration happens on each convertView and is balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * With EventBus's default thread mode this runs on whichever thread posts the event.
     */
    @Subscribe()
    fun onMqttEvent(event: MqttEvent) {
        // Every scene in every room whose sceneId matches is updated, so duplicate ids across
        // rooms all refresh.
        if (event.isMode) {
            mAdapter.items.forEachIndexed { index, roomModeBean ->
                roomModeBean.sceneModel.forEachIndexed { childIndex, sceneModel ->
                    if (sceneModel.sceneId == event.id) {
                        sceneModel.status = event.value
                        mAdapter.notifyItemChanged(index, childIndex)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the list reloads whenever it becomes visible again.
        model.modeListRequest()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rooms are matched by roomId and counted as unchanged when name, category and scene list are
     * equal.
     */
    class Adapter : BaseDifferAdapter<RoomModeBean, MyViewHolder>(EntityDiffCallback()) {

        var listener: OnChildItemClickListener? = null

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): MyViewHolder = MyViewHolder(R.layout.adapter_main_room_mode, parent)

        /**
         * Each full bind gives the nested list a new three-span grid manager and refills the
         * holder's own ItemAdapter. The click handler reads layoutPosition when the tap happens,
         * so it reports the room's current index rather than the bound position.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int, item: RoomModeBean?) {
            item?.let { mode ->
                holder.run {
                    setText(R.id.tv, mode.roomName)
                    setImageResource(R.id.iv, getRoomImg(mode.roomCate))
                    getView<RecyclerView>(R.id.rv).run {
                        layoutManager = QuickGridLayoutManager(this@Adapter.context, 3)
                        adapter = holder.adapter
                    }
                    this@run.adapter.submitList(mode.sceneModel)
                    this@run.adapter.setOnItemClickListener { _, _, childPosition ->
                        listener?.success(layoutPosition, childPosition)
                    }
                }
            }
        }

        // A non-empty payload carries the index of the scene to refresh inside the room
        override fun onBindViewHolder(
            holder: MyViewHolder,
            position: Int,
            item: RoomModeBean?,
            payloads: List<Any>
        ) {
            // A missing or Bundle.EMPTY payload falls back to a full bind; otherwise the first
            // payload is the scene index, so an Int 2 becomes "2" and then 2, and only scene 2 of
            // the nested adapter is refreshed.
            if (payloads.isNullOrEmpty() || payloads[0] == Bundle.EMPTY) {
                super.onBindViewHolder(holder, position, item, payloads)
            } else {
                holder.adapter.notifyItemChangedEmptyBundle(
                    payloads[0].toString().toInt()
                )
            }
        }

        @DrawableRes
        private fun getRoomImg(cate: String): Int {
            // Any category not listed, including an empty one, shows the bedroom image.
            when (cate) {
                "2" -> {
                    return R.drawable.automation_room_parlour_img
                }
                "3" -> return R.drawable.auto_room_garden
                "4" -> return R.drawable.auto_room_toilet
                "5" -> return R.drawable.auto_room_dinning
                "6" -> return R.drawable.auto_room_study
                "7" -> return R.drawable.auto_room_recreation
                else -> return R.drawable.auto_room_bedroom
            }
        }

        interface OnChildItemClickListener {
            fun success(position: Int, childPosition: Int)
        }

        /**
         * Used by BaseDifferAdapter when submitList is called, so identical lists cause no
         * rebinds.
         */
        class EntityDiffCallback : DiffUtil.ItemCallback<RoomModeBean>() {
            override fun areItemsTheSame(oldItem: RoomModeBean, newItem: RoomModeBean): Boolean {
                return oldItem.roomId == newItem.roomId
            }

            override fun areContentsTheSame(oldItem: RoomModeBean, newItem: RoomModeBean): Boolean {
                return oldItem.roomName == newItem.roomName
                        && oldItem.roomCate == newItem.roomCate
                        && oldItem.sceneModel == newItem.sceneModel
            }
        }
    }

    class MyViewHolder(layoutId: Int, parent: ViewGroup) :
        QuickViewHolder(layoutId, parent) {

        /**
         * One nested adapter per holder, reused when the holder is bound to another room.
         */
        val adapter = ItemAdapter()
    }

    class ItemAdapter : BaseQuickAdapter<SceneModel, QuickViewHolder>() {


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.adapter_main_room_mode_item, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: SceneModel?
        ) {
            item?.let {
                holder.setText(R.id.tv, it.sceneName)
                // Only the exact string "True" counts as on; any other status shows the text
                // unselected and the card without a shadow colour.
                holder.setSelect(R.id.tv, it.status == "True")
                holder.getView<ShadowLayout>(R.id.card).apply {
                    setShadowColor(if (it.status == "True") Color.parseColor("#8071D4B7") else Color.TRANSPARENT)
                }
            }
        }

    }

}
