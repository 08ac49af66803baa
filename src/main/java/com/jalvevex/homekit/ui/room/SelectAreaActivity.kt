/*
 * Lets the user pick one floor from a list and returns its name and area tag as the activity
 * result. initData stores the caller's name and area in the view model. Each onResume reloads the
 * floors, and the observer preselects the floor that matches both values.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.databinding.ActivityAreaSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.gyf.immersionbar.ImmersionBar

class SelectAreaActivity : BaseActivity<ActivityAreaSelectBinding, SelectAreaVM>() {

    private val mAdapter = AreaListAdapter()

    override val model: SelectAreaVM by viewModels()

    override fun getViewBinding() = ActivityAreaSelectBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.text = "选择区域"

        binding.mRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SelectAreaActivity)
            adapter = mAdapter
        }

        binding.mTvSure.setOnClickListener {
            // mPosition stays -1 until a row is tapped or matched, so confirming before then does
            // nothing; the result keys match those sent by start.
            if (mAdapter.position > -1) {
                val floor = mAdapter.getItem(mAdapter.position)
                if (floor != null) {
                    val intent = Intent().apply {
                        putExtra("name", floor.name)
                        putExtra("area", floor.areaTag)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The stored pair is matched against the floor list once it arrives.
        model.lastName = bundle.getStringOrDefault("name")
        model.lastArea = bundle.getStringOrDefault("area")
    }

    override fun initObserve() {
        super.initObserve()

        model.bean.observe(this) {
            mAdapter.submitList(it.floorList)
            // This must follow submitList because it searches the current items; with lastName "A"
            // and lastArea "1", the first floor having both becomes selected.
            mAdapter.setName(model.lastName, model.lastArea)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here refetches, resubmits and reapplies the
        // lastName/lastArea match.
        model.floorRequest()
    }

    private class AreaListAdapter : BaseQuickAdapter<Floor, QuickViewHolder>(),
        BaseQuickAdapter.OnItemClickListener<Floor> {

        /**
         * Index of the selected row, -1 when none.
         */
        private var mPosition = -1

        val position: Int
            get() = mPosition

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Floor?) {
            if (null != item) {
                holder.setText(R.id.tvTitle, item.name)
                holder.setText(R.id.tvArea, "区域标识：${item.areaTag}")
                holder.setSelect(R.id.ivSwitch, holder.layoutPosition == mPosition)
            }
        }

        /**
         * Binds with payloads refresh only the selection icon; the texts keep their earlier
         * values.
         */
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Floor?,
            payloads: List<Any>
        ) {
            if (null != item) {
                holder.setSelect(R.id.ivSwitch, holder.layoutPosition == mPosition)
            }
        }

        /**
         * Stops at the first floor whose name and area tag both match; no match or an empty list
         * leaves mPosition unchanged, then every row is redrawn.
         */
        fun setName(name: String, area: String) {
            for ((index, floor) in items.withIndex()) {
                if (floor.name == name && floor.areaTag == area) {
                    mPosition = index
                    break
                }
            }
            notifyAllEmptyBundle()
        }

        override fun onClick(adapter: BaseQuickAdapter<Floor, *>, view: View, position: Int) {
            // with keeps the old index as this, so after the update both rows redraw; moving from
            // 2 to 5 unmarks row 2 and marks row 5.
            with(mPosition) {
                mPosition = position
                notifyItemChangedEmptyBundle(this)
                notifyItemChangedEmptyBundle(position)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_area_select, parent)
        }

        init {
            setOnItemClickListener(this)
        }
    }

    companion object {
        /**
         * Goes through a result launcher so the caller receives the chosen name and area in its
         * callback.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, name: String, area: String) {
            val intent = Intent(context, SelectAreaActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("area", area)
            launcher.launch(intent)
        }
    }
}
