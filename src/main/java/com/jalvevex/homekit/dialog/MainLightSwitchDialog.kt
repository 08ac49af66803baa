/*
 * Shows a bottom dialog that lists the lights from its Builder, each row with a switch. Toggling a
 * switch stores the row and the new state in the view model, then sends a status request. When
 * setStatus reports 1, the item takes the new state and the parent fragment is told. Any other
 * value writes back the opposite state. Light events that arrive over EventBus from MQTT update
 * the matching item in place. The view model's lastCheck and lastPosition tie each reply to the
 * latest toggle only.
 */
package com.jalvevex.homekit.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogMainLightSwitchBinding
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.kyleduo.switchbutton.SwitchButton
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainLightSwitchDialog : BaseDialog() {

    private val model: MainLightSwitchVM by viewModels()

    private var _binding: DialogMainLightSwitchBinding? = null
    private val binding: DialogMainLightSwitchBinding
        get() = _binding!!

    private lateinit var mAdapter: Adapter // 灯光列表适配器

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogMainLightSwitchBinding.bind(view)
        // The cast expects the dialog to have been made by Builder.build, and any other builder
        // type throws here.
        val builder = mBuilder as Builder
        binding.mRv.layoutManager = LinearLayoutManager(context)
        // onMqttEvent finds indices in the builder's list and notifies those same indices in the
        // adapter, so both must keep the same order.
        mAdapter = Adapter(builder.getLightList())
        mAdapter.setListener(object : Adapter.CheckedChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onCheckedChanged(position: Int, isChecked: Boolean) {
                // Only one pending toggle is remembered. For example, switching row 2 on stores
                // lastCheck=true and lastPosition=2, and a second toggle before the reply
                // overwrites both.
                mAdapter.getItem(position)?.let { item ->
                    val status = if (isChecked) "True" else "False"
                    // 保存上一次状态
                    model.lastCheck = isChecked
                    // 记录当前操作位置
                    model.lastPosition = position
                    // 请求接口修改
                    model.setNameStatus(item.id, status)
                }
            }
        })
        binding.mRv.adapter = mAdapter
        // Paired with the unregister in onDestroyView, so MQTT events stop reaching the dialog
        // once its view is gone.
        EventBus.getDefault().register(this)

        // 观察数据
        model.setStatus.observe(viewLifecycleOwner) {
            // With lastPosition=2 and lastCheck=true, a reply of 1 sets item 2 open and tells the
            // parent. Any other reply sets it back to false, and the rebind restores the switch
            // without sending a new request.
            if (it == 1) {
                // 修改成功
                mAdapter.getItem(model.lastPosition)?.let { i ->
                    i.open = model.lastCheck
                    mAdapter.notifyItemChangedEmptyBundle(model.lastPosition)
                    onSwitchCheckChange(builder.getRoomId(), i.id, model.lastCheck)
                }
            } else {
                // 修改失败回退到上一次状态
                mAdapter.getItem(model.lastPosition)?.let { i ->
                    i.open = !model.lastCheck
                    mAdapter.notifyItemChangedEmptyBundle(model.lastPosition)
                }
            }
        }
        model.tokenError.observe(this) { // token失效
            showTokenDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // After this, the binding getter throws, so binding must not be touched once the view is
        // destroyed.
        _binding = null
    }

    /** 主页面其他灯光开启关闭 */
    private fun onSwitchCheckChange(roomId: String, id: String, isOpen: Boolean) {
        // Only a parent fragment that implements SwitchChangeListener is told, and otherwise the
        // change stays local to the dialog.
        val listener = parentFragment as? SwitchChangeListener ?: return // 通知主界面刷新开启关闭状态
        listener.onSwitchChange(roomId, id, isOpen)
    }

    /** MQTT消息，主要是灯光开启关闭 */
    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        // Only the first item whose id matches is updated, and the return leaves onMqttEvent
        // itself because forEachIndexed is inline.
        if (event.isLight) { // 只处理灯光通知
            val builder = mBuilder as Builder
            builder.getLightList().forEachIndexed { index, alias ->
                if (alias.id == event.id) { // 找到对应的灯光
                    alias.open = event.open
                    mAdapter.notifyItemChangedEmptyBundle(index)
                    return // 停止遍历
                }
            }
        }
    }

    /** 灯光列表适配器 */
    class Adapter(list: ArrayList<Alias>) : BaseQuickAdapter<Alias, QuickViewHolder>() {
        init {
            submitList(list)
        }

        private var listener: CheckedChangeListener? = null
        fun setListener(listener: CheckedChangeListener) {
            this.listener = listener
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.dialog_item_main_light_switch, parent)

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
            // A null item leaves the row unbound.
            item ?: return
            holder.setText(R.id.tv_name, item.name)
            holder.getView<SwitchButton>(R.id.sw_light).apply {
                // Setting the state without an event keeps rebinds from notify calls from firing
                // the listener and sending another request.
                setCheckedNoEvent(item.open) // 更新数据
                // Each bind replaces the listener, which captures the position the row had at bind
                // time.
                setOnCheckedChangeListener { _, isChecked ->
                    listener?.onCheckedChanged(position, isChecked)
                }
            }
        }

        interface CheckedChangeListener {
            fun onCheckedChanged(position: Int, isChecked: Boolean)
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        private var roomId = ""
        fun getRoomId(): String = roomId
        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        /**
         * The list given to setLightList is stored as is, not copied.
         */
        private var lightList = ArrayList<Alias>() // 列表数据
        fun getLightList(): ArrayList<Alias> = lightList
        fun setLightList(lightList: ArrayList<Alias>): Builder {
            this.lightList = lightList
            return this
        }

        /**
         * Every new Builder starts with this layout, a 0.6 dim, bottom gravity and the slide
         * animation. Each setter returns the builder, so the calls chain.
         */
        init {
            setLayoutRes(R.layout.dialog_main_light_switch)
                .setDimAmount(0.6f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        /**
         * The dialog keeps this builder in its arguments under "key_builder", and it fits in the
         * Bundle because it is Serializable.
         */
        override fun build() = newInstance(this)
    }

    /** 开启关闭改变监听 */
    interface SwitchChangeListener {
        fun onSwitchChange(roomId: String, id: String, isOpen: Boolean)
    }

    companion object {
        private fun newInstance(builder: Builder) = MainLightSwitchDialog()
            .apply { arguments = bundleOf("key_builder" to builder) }
    }
}
