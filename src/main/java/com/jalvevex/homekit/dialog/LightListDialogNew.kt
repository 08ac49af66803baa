/*
 * A bottom popup that lists light entries in a two-column grid. The entries come from mLightList,
 * which the adapter receives in onCreate. Tapping an entry's menu icon collapses any entry whose
 * bottom view is open, then opens the tapped entry's bottom view, shifting the position to allow
 * for the collapsed row. The popup's height is capped at 85% of the app height.
 */
package com.jalvevex.homekit.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeDialogLightListAdapter
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.LightRoom
import com.jalvevex.homekit.databinding.DialogLightListBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class LightListDialogNew(context: Context) : BottomPopupView(context) {

    private val mAdapter = HomeDialogLightListAdapter()
    /**
     * This list is passed to the adapter with setDataList, so the grid's contents depend on what
     * this list holds.
     */
    private val mLightList = mutableListOf<LightFloorBean>()

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLightListBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }

        binding.mRecyclerView.apply {
            layoutManager = QuickGridLayoutManager(this@LightListDialogNew.context, 2)
        }
        binding.mRecyclerView.apply {
            adapter = mAdapter.apply {
                setDataList(mLightList)
                addOnItemChildClickListener(R.id.mTvAll) { _, _, _ -> }
                // A clickPosition of -1 means no entry is currently open, so only the tapped entry
                // is opened.
                addOnItemChildClickListener(R.id.ivMenu) { _, _, i ->

                    // 点击项位于已展开项之后时，位置需减一
                    var offset = 0
                    if (this.clickPosition != -1) {
                        val item = this.getItem(this.clickPosition) as LightRoom
                        // The comparison uses the open entry's addNumber, not clickPosition. For
                        // example, with addNumber 3 and a tap at i = 5, the old bottom view is
                        // hidden and bottomViewShow(4) runs.
                        if (i > item.addNumber) {
                            offset = -1
                        }
                        // The old view is hidden before the new one is shown, so the offset
                        // computed above matches the rows as they stand after the collapse.
                        this.bottomViewHide(this.getBottomPosition(this.clickPosition))
                    }

                    this.bottomViewShow(i + offset)
                    // Requests a fresh layout so the popup can re-measure its height after rows
                    // are added or removed.
                    binding.root.requestLayout()
                }
            }
        }
        mAdapter.setEmptyViewLayout(context, R.layout.empty_list_dialog)
        binding.apply {
            tvALL.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvALL.paint.isAntiAlias = true
            tvALL.setOnClickListener { }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it).get(LightListVM::class.java)
        }
    }

    override fun getMaxHeight(): Int {
        // For example, an app height of 2000 gives a maximum height of 1700.
        return (XPopupUtils.getAppHeight(context) * .85f).toInt()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_light_list
    }
}
