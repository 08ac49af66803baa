/*
 * Shows and deletes one automation of the auto light / presence kind, identified by a template id
 * that arrives as an intent extra. initData hands that id to the view model, onResume asks the
 * model for the detail, and the detailBean observer fills in the time window, the close flag, the
 * rooms with their devices and the light sensor row. Room and device names are looked up in
 * model.roomList. Rooms are kept in listData and shown through Adapter, which nests one horizontal
 * ItemAdapter per room. When collapsed, only the first room is shown.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AliasWithRoom
import com.jalvevex.homekit.bean.AliasWithRoomDetail
import com.jalvevex.homekit.databinding.ActivityEditAutolightBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

/**
 * 自动化 - 自动灯光/人体设置
 */
class EditAutoLightActivity : BaseActivity<ActivityEditAutolightBinding, EditAutoLightVM>() {

    /**
     * Built with the activity and attached to the RecyclerView in initView.
     */
    private val mAdapter = Adapter()
    /**
     * Holds every room of the current detail. The adapter only ever receives copies of it.
     */
    private val listData = arrayListOf<AliasWithRoom>()
    /**
     * False shows only the first room; true shows all rooms.
     */
    private var isExpand = false
    override val model: EditAutoLightVM by viewModels()
    override fun getViewBinding(): ActivityEditAutolightBinding = ActivityEditAutolightBinding.inflate(layoutInflater)

    /**
     * 开启该activity
     * @param templateId 模板ID
     */
    companion object {
        // The extra key written here must match the one read back in initData.
        fun start(activity: Context, templateId: String) {
            val intent = Intent(activity, EditAutoLightActivity::class.java).apply {
                putExtra("key_automation_id", templateId)
            }
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.run {
            tvTitle.text = "自动灯光/人体设置"
            ivTitleRight.isVisible = true
            val px = Utils.dp2px(11)
            ivTitleRight.setPadding(px, 0, px, 0)
            // The delete icon depends on which edition SpUtils reports.
            ivTitleRight.setImageResource(
                if (SpUtils.isIndustrialEdition()) R.drawable.plan_item_delete_img_ie
                else R.drawable.plan_item_delete_img
            )
        }
        binding.rv.run {
            layoutManager = LinearLayoutManager(this@EditAutoLightActivity)
            adapter = mAdapter
        }
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // deleteAuto and getAutoDetail work on the templateId stored here.
        model.templateId = extras.getStringOrDefault("key_automation_id")
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.ivTitleRight.setOnSingleClickListener {
            // Only the confirm button runs deleteAuto. The screen closes later, when deleteFlag
            // emits.
            XPopup.Builder(this).asConfirm(
                null,
                "您确定要删除该自动化吗?",
                "取消", "确认",
                { model.deleteAuto() },
                null,
                false, R.layout.window_center_impl_confirm
            ).show()
        }

        // Flips between the collapsed and expanded view and resubmits the list.
        binding.llExpand.setOnSingleClickListener {
            isExpand = !isExpand
            notifyAdapterDataChanged()
        }

        binding.mTvNext.setOnSingleClickListener {
            // Passes the literal "4" and the current template id to the next selection screen.
            AutomationLightOrWaterSelectActivity.start(this, "4", model.templateId)
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Any value emitted on deleteFlag closes the screen; the value itself is ignored.
        model.deleteFlag.observe(this){
            finish()
        }
        model.detailBean.observe(this) {
            // lightInfo parses uuid_str anew on every read, so the rooms named below are read once
            // and that same list is shown.
            val lightInfoList = it.lightInfo

            // For example, three rooms give "3个房间".
            binding.tvExpand.text = lightInfoList.size.toString() + "个房间"

            // Only startTime decides whether the time row is shown; endTime is not checked.
            if (it.startTime.isEmpty()) {
                binding.llTime.isVisible = false
            } else {
                binding.llTime.isVisible = true
                binding.tvTimeStart.text = it.startTime
                binding.tvTimeEnd.text = it.endTime
            }

            // Only the exact string "1" shows 是. Any other value, including empty, shows 否.
            binding.tvCloseStatus.text = if (it.closeTime == "1") "是" else "否"

            // A room not found in roomList keeps its existing names. In a room that is found, a
            // device with no matching id gets an empty name.
            lightInfoList.forEach { lightInfo ->
                model.roomList.find { room ->
                    room.id == lightInfo.roomId
                }?.let { roomId ->

                    lightInfo.name = roomId.name
                    lightInfo.alias.forEach { alias ->
                        val name = roomId.aliasList.find { device ->
                            device.id == alias.id
                        }?.name
                        alias.name = name ?: ""
                    }
                }
            }

            // Replaces the contents in place, so the list object shared with the expand toggle
            // stays the same.
            listData.clear()
            listData.addAll(lightInfoList)
            notifyAdapterDataChanged()

            if (it.autoLightHasLightSensor()){
                binding.llLightSensor.setGone(false)
                val deviceId = it.autoLightSensorId()

                // Picks the rooms whose lightnessSensor_2 id equals the sensor id. The first match
                // supplies the name; with no match, tvName keeps its previous text.
                val filter = model.roomList.filter { bean->
                    bean.lightnessSensor_2?.id == deviceId
                }

                binding.tvDeviceId.text = "设备id："+deviceId
                binding.tvLightnessNumber.text = "低于"+it.autoLightLightSensorNumber()+ "lx"
                if (filter.isNotEmpty()){
                    binding.tvName.text = filter[0].name
                }
            } else {
                binding.llLightSensor.setGone(true)
            }
        }
    }

    /**
     * Reloads the detail every time the screen resumes, so changes made on the next screen show up
     * on return.
     */
    override fun onResume() {
        super.onResume()
        model.getAutoDetail()
    }

    /**
     * Keeps the expand row and the adapter in step with listData and isExpand. Example: with 3
     * rooms, collapsed submits 1 item and expanded submits 3. The expand row is visible only with
     * 2 or more rooms.
     */
    private fun notifyAdapterDataChanged() {

        binding.llExpand.isVisible = listData.size > 1
        binding.ivExpand.isSelected = isExpand

        // Required before subList(0, 1), which would throw on an empty list.
        if (listData.isEmpty()) {
            mAdapter.submitList(listData.toList())
            return
        }
        if (isExpand) {
            mAdapter.submitList(listData.toList())
            return
        }

        // toList copies the single-room view, so later changes to listData do not reach the
        // adapter.
        mAdapter.submitList(listData.subList(0, 1).toList())
    }

    class Adapter : BaseQuickAdapter<AliasWithRoom, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_automation_select_edit, parent)

        /**
         * Each bind builds a fresh layout manager and ItemAdapter for this room's devices.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AliasWithRoom?) {
            item?.run {

                holder.setText(R.id.tv, name)

                // 房间内设备 横向
                holder.getView<RecyclerView>(R.id.rv).apply {
                    layoutManager = LinearLayoutManager(this@Adapter.context, RecyclerView.HORIZONTAL, false)
                    val adapter = ItemAdapter(alias)
                    this.adapter = adapter
                }
            }
        }
    }

    /**
     * The device list is submitted once, when the adapter is created.
     */
    class ItemAdapter(list: ArrayList<AliasWithRoomDetail>) : BaseQuickAdapter<AliasWithRoomDetail, QuickViewHolder>() {
        init {
            submitList(list)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.adapter_item_automation_edit_light, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AliasWithRoomDetail?) {
            item?.run {
                // "True" or a positive integer counts as on. For example, "50" is on, while "0" or
                // "abc" (which becomes 0) is off.
                val isSelected = if (status != "True") {
                    status.toIntOrNull() ?: 0 > 0
                } else {
                    true
                }

                holder.setSelect(R.id.parent, isSelected)
                holder.setText(R.id.tv, name)
                holder.setImageResource(R.id.iv, R.drawable.automation_light_img)
                holder.setText(
                    R.id.tvSwitch,
                    if (isSelected) R.string.automation_setting_open_state else R.string.automation_setting_close_state
                )

                val iv = holder.getView<ImageView>(R.id.iv)

                // The tint must be cleared explicitly for "on" items, because recycled holders may
                // still carry the tint from an "off" item.
                if (isSelected) {
                    iv.imageTintList = null
                } else {
                    iv.imageTintList =
                        Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color)
                }
            }
        }
    }
}
