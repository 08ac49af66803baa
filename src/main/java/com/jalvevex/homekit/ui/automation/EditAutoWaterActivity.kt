/*
 * Shows one water-alert automation read-only: a four-column grid of its rooms, plus music, repeat
 * count, SMS, voice and alarm fields, with buttons to delete it or continue editing. The
 * automation id comes in as an intent extra and initData stores it on the view model. Each
 * onResume asks the model to reload the details. The detailBean observer then joins each alert
 * entry to model.roomList by roomId before handing the list to the grid. Delete goes through a
 * confirm dialog to model.deleteAuto, and any deleteFlag emission closes the screen.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityEditAutoWaterBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class EditAutoWaterActivity : BaseActivity<ActivityEditAutoWaterBinding, EditAutoWaterVM>() {
    override val model by viewModels<EditAutoWaterVM>()

    companion object {

        // Stores templateId under "key_automation_id", the same key initData reads back into the
        // view model.
        fun start(activity: Context, templateId: String) {
            val intent = Intent(activity, EditAutoWaterActivity::class.java)
            intent.putExtra("key_automation_id", templateId)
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

        binding.title.tvTitle.setText(R.string.automation_select_water_title)

        binding.title.ivTitleRight.visibility = View.VISIBLE
        val dp11 = Utils.dp2px(11)
        binding.title.ivTitleRight.setPadding(dp11, 0, dp11, 0)
        // The delete icon depends on the edition flag from SpUtils, and the 11 dp side padding
        // widens its touch area.
        binding.title.ivTitleRight.setImageResource(if (SpUtils.isIndustrialEdition()) R.drawable.plan_item_delete_img_ie else R.drawable.plan_item_delete_img)

        binding.rv.layoutManager = GridLayoutManager(this, 4)
        binding.rv.adapter = mAdapter
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        model.templateId = bundle.getStringOrDefault("key_automation_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            // Builds an XPopup confirm with no title, the project's own center layout and the
            // cancel button shown (false); only the confirm listener does anything.
            val con = XPopup.Builder(this).asConfirm(
                null,
                "您确定要删除该自动化吗?",
                "取消",
                "确认",
                {
                    // Success is not handled here; the screen closes only when the model emits
                    // deleteFlag.
                    model.deleteAuto()
                },
                null,
                false,
                R.layout.window_center_impl_confirm
            )
            con.show()
        }
        // Passes the model's autoType along with templateId, so the selection screen continues
        // with the same automation.
        binding.mTvNext.setOnSingleClickListener {
            //继续编辑
            AutomationLightOrWaterSelectActivity.start(
                this,
                model.autoType,
                model.templateId
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Every emission finishes the activity, and its value is ignored.
        model.deleteFlag.observe(this) {
            finish()
        }
        // Number strings "1" to "3" become worded counts, and any other value gets the count
        // suffix, e.g. "5" shows as "5次". An empty sms or voice value shows "否" (no), and
        // isWarning picks between yes and no.
        model.detailBean.observe(this) {
            //获取当前自动化详情
            // alertRoom is rebuilt on each read, so the named list is kept for the adapter.
            val alertRoom = it.alertRoom
            alertRoom.forEach { alterBean ->
                //给每个alertBean添加房间room的name
                val room = model.roomList.firstOrNull { room ->
                    room.id == alterBean.roomId
                }
                alterBean.roomName = room?.name ?: ""
                alterBean.childType = room?.category ?: ""
            }
            mAdapter.submitList(alertRoom)

            // A null or empty music value leaves tvMusic with its previous text.
            if (it.music != null && it.music!!.isNotEmpty()) {
                binding.tvMusic.text = it.music!!.getUrlName()
            }

            //次数
            binding.tvCount.text = when (it.num) {
                "1" -> {
                    "一次"
                }
                "2" -> {
                    "二次"
                }
                "3" -> {
                    "三次"
                }
                else -> {
                    "${it.num}次"
                }
            }
            //短信
            binding.tvSms.text = it.sms.ifEmpty { "否" }
            //语音
            binding.tvVoice.text = it.voice.ifEmpty { "否" }

            //警报
            binding.tvWarning.text = if (it.isWarning) {
                "是"
            } else {
                "否"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the edit screen shows the changed
        // automation.
        model.getAutoDetail()
    }

    override fun getViewBinding() = ActivityEditAutoWaterBinding.inflate(layoutInflater)

    class Adapter :
        BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_item_automation_edit_water, parent)
        }

        // A null item leaves the recycled holder showing whatever it was last bound to.
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: AutomationSelectEntity?
        ) {
            item?.let {
                holder.setText(R.id.tv, it.roomName)
                holder.setImageResource(R.id.iv, it.image)
            }
        }
    }

    val mAdapter = Adapter()
}
