/*
 * Shows a read-only summary of an existing fire or gas automation, and lets the user delete it or
 * go on to the selection screen. The launch intent carries a type string and the Automation, and
 * initData copies both into the view model. When detailBean emits, each alert entry is turned into
 * a room name and a level name using model.roomList and model.levelList, and the results fill a
 * four-column grid. Other rows show music, count, SMS, voice and warning. The screen closes when
 * deleteFlag emits.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutoEditItem
import com.jalvevex.homekit.bean.Automation
import com.jalvevex.homekit.databinding.ActivityEditAutoFireBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class EditAutoFireActivity : BaseActivity<ActivityEditAutoFireBinding, EditAutoFireVM>() {
    override val model: EditAutoFireVM by viewModels()
    private val mAdapter = Adapter()
    /**
     * Defaults to "1", which means fire; any other value is treated as gas in the titles and when
     * the selection screen is started.
     */
    private var mType = "1"
    private var mAutomation: Automation? = null

    companion object {

        /**
         * Both extras are read back in initData under the same keys. The Automation is cast back
         * from getSerializable, so it travels as a Serializable extra.
         */
        fun start(activity: Context, type: String, automation: Automation?) {
            val intent = Intent(activity, EditAutoFireActivity::class.java)
            intent.putExtra("key_automation_type", type)
            intent.putExtra("key_automation", automation)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(if (mType == "1") R.string.automation_fire_or_gas_select_fire_title else R.string.automation_fire_or_gas_select_gas_title)
        binding.title.ivTitleRight.isVisible = true
        binding.title.ivTitleRight.setPadding(Utils.dp2px(11), 0, Utils.dp2px(11), 0)
        binding.title.ivTitleRight.setImageResource(if (SpUtils.isIndustrialEdition()) R.drawable.plan_item_delete_img_ie else R.drawable.plan_item_delete_img)
        binding.tvRoomTitle.text = "${if (mType == "1") "火险" else "燃气"}房间预警值"
        binding.rv.layoutManager = GridLayoutManager(this, 4)
        binding.rv.adapter = mAdapter
    }

    override fun initData(intent: Bundle?, savedInstance: Bundle?) {
        super.initData(intent, savedInstance)
        mType = intent.getStringOrDefault("key_automation_type", "1")
        // The automation extra is required: templateId is read through !! on the next lines, so a
        // launch without it throws here.
        mAutomation = intent?.getSerializable("key_automation") as Automation?
        model.autoType = mType
        model.templateId = mAutomation!!.templateId
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.ivTitleRight.setOnSingleClickListener {
            // Confirming only calls model.deleteAuto. The screen is closed later, by the
            // deleteFlag observer.
            XPopup.Builder(this)
                .asConfirm(null, "您确定要删除该自动化吗?", "取消", "确认", { model.deleteAuto() }, null, false, R.layout.window_center_impl_confirm)
                .show()
        }
        binding.mTvNext.setOnSingleClickListener {
            // The boolean is true for fire and false for any other type.
            AutomationFireOrGasSelectActivity.start(this, mType == "1", mAutomation!!)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.deleteFlag.observe(this) {
            finish()
        }
        model.detailBean.observe(this) {
            // 设置预警值：按房间 id 查找房间名（含子房间），按等级 id 查找等级名
            val list = mutableListOf<AutoEditItem>()
            // Each alert entry is a triple: the first value is a room id and the third is a level
            // id. The second value is not used here.
            it.alertList.forEach { t ->
                var roomName = ""
                // The labelled run block lets return@run stop the whole room scan at the first
                // match. For example, alert room id 5 with room A holding child B (id 5): A's id
                // misses, the inner loop finds B and breaks, and the non-empty name then leaves
                // the outer loop. If nothing matches, the name stays empty.
                run {
                    model.roomList.forEach { r ->
                        if (r.id == t.first) {
                            roomName = r.name
                            return@run
                        }
                        for (cr in r.childRoomList) {
                            if (cr.id == t.first) {
                                roomName = cr.name
                                break
                            }
                        }
                        if (roomName.isNotEmpty()) {
                            return@run
                        }
                    }
                }
                // If levelList has no entry with the given level id, the level text is empty.
                list.add(AutoEditItem(roomName, model.levelList.find { st -> st.id == t.third }?.name ?: ""))
            }
            mAdapter.submitList(list)
            // The music row is only written when there is a non-empty music value. Otherwise it
            // keeps whatever text it already shows.
            if (it.music?.isNotEmpty() == true) {
                binding.tvMusic.text = (it.music!!.getUrlName())
            }
            // Counts "1" to "3" become words. Any other value is shown as the number with the
            // count suffix.
            binding.tvCount.text = when (it.num) {
                "1" -> "一次"
                "2" -> "二次"
                "3" -> "三次"
                else -> "${it.num}次"
            }
            // An empty SMS or voice value is shown as "no" instead of a blank row.
            binding.tvSms.text = if (it.sms.isEmpty()) "否" else it.sms
            binding.tvVoice.text = if (it.voice.isEmpty()) "否" else it.voice
            binding.tvWarning.text = if (it.isWarning) "是" else "否"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the level request is repeated when the
        // user comes back from the selection screen.
        model.levelListRequest()
    }


    class Adapter : BaseQuickAdapter<AutoEditItem, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_edit_auto_fire, parent)
        }

        /**
         * A null item leaves the holder's views unchanged.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AutoEditItem?) {
            item?.let {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_status, item.level)
            }
        }
    }

    override fun getViewBinding(): ActivityEditAutoFireBinding {
        return ActivityEditAutoFireBinding.inflate(layoutInflater)
    }
}
