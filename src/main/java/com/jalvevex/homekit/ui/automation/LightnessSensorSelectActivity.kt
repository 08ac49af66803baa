/*
 * Lets the user pick one light-sensing device from the rooms the model loads, shows them in a
 * four-column grid, and returns the choice to the caller as an activity result. The caller opens
 * it through start with a device id, which initData reads. Each observed room that has a
 * lightnessSensor_2 becomes one grid entry, and the entry whose id matches that device id is
 * preselected. The adapter tracks a single selected position, and the confirm button returns that
 * entry's id, roomId and name.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityLightnessSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setAlpha
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.gyf.immersionbar.ktx.immersionBar

class LightnessSensorSelectActivity : BaseActivity<ActivityLightnessSelectBinding, LightnessSelectModel>() {
    companion object {
        /**
         * Going through the launcher delivers the picked id, roomId and name to the caller's
         * result callback; devId marks the entry to preselect.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, devId: String) {
            launcher.launch(Intent(context, LightnessSensorSelectActivity::class.java).apply {
                putExtra("devId", devId)
            })
        }
    }

    private val mAdapter = Adapter()
    /**
     * An empty or unmatched id finds no entry in the observer, so nothing is preselected.
     */
    private var devId= ""

    override val model: LightnessSelectModel by viewModels()

    override fun getViewBinding(): ActivityLightnessSelectBinding {
        return ActivityLightnessSelectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }
        binding.title.tvTitle.text = "光照设备"
        binding.rv.layoutManager = GridLayoutManager(this, 4)
        binding.rv.adapter = mAdapter
        // Tapping the already selected cell clears the selection, because setSelect toggles.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelect(position)
        }
        model.getRoomList()
    }

    override fun initData(extras: Bundle?, saveInstanceState: Bundle?) {
        super.initData(extras, saveInstanceState)
        devId = extras.getStringOrDefault("devId")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvSure.setOnSingleClickListener {
            if (mAdapter.selectPosition != -1) {
                val data = Intent()
                val d = mAdapter.items[mAdapter.selectPosition]
                data.putExtra("id", d.id)
                data.putExtra("roomId", d.roomId)
                data.putExtra("name", d.text)
                setResult(Activity.RESULT_OK, data)
            } else {
                // With no selection the caller still gets RESULT_OK, but the result carries no
                // extras, so it must handle a missing id.
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.roomList.observe(this) { rooms ->
            val list = arrayListOf<AutomationSelectEntity>()
            rooms.forEach { room ->
                 room.lightnessSensor_2?.let {
                     list.add(AutomationSelectEntity.newRoom(it.id, room.id, room.name, room.category))
                 }
            }
            mAdapter.submitList(list)
            // The result is -1 when no entry carries devId.
            val index = list.indexOfFirst {
                it.id == devId
            }
            // The check is needed because setSelect toggles: if entry 2 is already selected and
            // the list is resubmitted with devId still at 2, calling setSelect(2) would clear it.
            if (index != mAdapter.selectPosition) mAdapter.setSelect(index)
        }
    }

    class Adapter: BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
        /**
         * A value of -1 means nothing is selected.
         */
        var selectPosition = -1
            private set

        /**
         * Selecting the current position clears it and redraws only that cell. Otherwise both the
         * old and new cells are redrawn. For example, with 3 selected, setSelect(1) redraws 3 and
         * 1, and a second setSelect(1) sets -1 and redraws 1.
         */
        fun setSelect(position: Int) {
            if (position == selectPosition) {
                val p = selectPosition
                selectPosition = -1
                notifyItemChanged(p)
            }else {
                val p = selectPosition
                selectPosition = position
                if (p != -1) {
                    notifyItemChanged(p)
                }
                notifyItemChanged(selectPosition)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_automation_visitor_sensor_select_normal, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AutomationSelectEntity?) {
            item ?: return
            holder.setText(R.id.tv, item.text)
            holder.setImageResource(R.id.iv, item.image)
            // Unselected cells are drawn at half opacity. Because the check compares against the
            // adapter's position, redrawing only the old and new cells keeps the grid correct.
            holder.setAlpha(R.id.cl_parent, if (this.selectPosition == holder.layoutPosition) 1f else 0.5f)
            holder.setSelect(R.id.iv_select, this.selectPosition == holder.layoutPosition)
        }
    }
}
