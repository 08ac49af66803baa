/*
 * Shows the current house's automations in a pull-to-refresh list and routes taps to the matching
 * edit or select screens. On the first resume the list is filled from the cached AutomationTotal
 * in SpUtils, and every resume and every pull asks AutomationVM for a fresh list. A fresh result
 * arrives through model.bean and replaces the whole adapter list, while homeBeanErr only stops the
 * refresh header. Deleting a custom entry goes through a confirm dialog to deleteCustomAuto, and
 * the row is removed when deletePosition posts its index. A house change clears both the cache and
 * the list.
 */
package com.jalvevex.homekit.ui.automation

import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationAdapter
import com.jalvevex.homekit.bean.AutomationTotal
import com.jalvevex.homekit.databinding.FragmentAutomationBinding
import com.jalvevex.homekit.dialog.AutomationTypeDialog
import com.jalvevex.homekit.dialog.AutomationTypeDialog.OnTypeClickListener
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setPaddingStatusBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

class AutomationFragment :
    BaseHouseFragment<AutomationVM, FragmentAutomationBinding>(), OnTypeClickListener {

    /**
     * Set to false on the first onResume, so only that first resume shows the cached list; later
     * resumes keep the current rows until the request answers.
     */
    private var mFirst: Boolean = true
    private val mAdapter = AutomationAdapter()
    override val model: AutomationVM by viewModels()

    override fun getViewBinding(): FragmentAutomationBinding {
        return FragmentAutomationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.mTvTitle.setPaddingStatusBar(requireActivity())
        // The industrial edition gets a solid blue title bar and hides both background views;
        // otherwise the title is transparent over the visible background.
        if (SpUtils.isIndustrialEdition()) {
            binding.mTvTitle.setTextColor(Color.WHITE)
            binding.mTvTitle.setBackgroundColor(Utils.getColorFromResources(R.color.blue_200))
            binding.mViewBg.setVisibility(View.INVISIBLE)
            binding.mIvBg.setVisibility(View.INVISIBLE)
        } else {
            binding.mTvTitle.setTextColor(Utils.getColorFromResources(R.color.layout_title_text_color))
            binding.mTvTitle.setBackgroundColor(Color.TRANSPARENT)
            binding.mViewBg.setVisibility(View.VISIBLE)
            binding.mIvBg.setVisibility(View.VISIBLE)
        }
        binding.mRvAutomation.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.mRvAutomation.setAdapter(mAdapter)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.mTvAdd.setOnClickListener { v: View? -> showAutomationTypeDialog() }
        // Only custom entries can be deleted, and template rows ignore this tap. The row position
        // goes with customId to the model, so the deletePosition observer can remove the same row.
        mAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null && item.isCustom()) {
                showDeleteDialog(item.customId, position)
            }
        }
        // The second delete target uses the same handler as tv_delete.
        mAdapter.addOnItemChildClickListener(R.id.ivDelete) { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null && item.isCustom()) {
                showDeleteDialog(item.customId, position)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.ll_content) { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                // Templates open by templateId and custom entries by customId. isGuardOn picks the
                // edit screens over the select screens. An unlisted type opens nothing.
                if (item.isTemplate()) {
                    if (item.isGuardOn) {
                        when (item.type) {
                            "1" -> EditAutoFireActivity.start(requireContext(), "1", item)
                            "2" -> EditAutoFireActivity.start(requireContext(), "2", item)
                            "3" -> EditAutoWaterActivity.start(requireContext(), item.templateId)
                            "4" -> EditAutoLightActivity.start(requireContext(), item.templateId)
                            "5" -> EditAutoVisitorActivity.start(requireContext(), item.templateId)
                        }
                    } else {
                        when (item.type) {
                            "1", "2" -> AutomationFireOrGasSelectActivity.start(
                                requireContext(), item.type == "1", item
                            )

                            "3", "4" -> AutomationLightOrWaterSelectActivity.start(
                                requireContext(), item.type, item.templateId
                            )

                            "5" -> AutomationVisitorSensorActivity.start(
                                requireContext(), item.templateId
                            )
                        }
                    }
                } else {
                    // For custom entries, type "1" opens the time editor. Every other type,
                    // including any unlisted one, opens the action editor with that type.
                    when (item.type) {
                        "1" -> EditAutoTimeActivity.start(requireContext(), item.customId)
                        else -> EditAutoActionActivity.start(requireContext(), item.type, item.customId)
                    }
                }
            }
        }
        // The multi listener's closure reads binding, so it is cleared again in onDestroyView.
        binding.mRefreshAutomation.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                // stretch the background downwards while the refresh header is pulled
                val height: Int = binding.mViewBg.getHeight()
                // A pivot of 0 keeps the top edge fixed, so the view grows only downward.
                binding.mViewBg.setPivotY(0f)
                // Scale is (offset + height) / height. For example, with height 200 and offset 50,
                // scaleY is 250 / 200 = 1.25.
                binding.mViewBg.setScaleY((offset + height).toFloat() / height)
            }
        })
        binding.mRefreshAutomation.setOnRefreshListener { v: RefreshLayout? ->
            model.automationListRequest()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.homeBeanErr.observe(viewLifecycleOwner) {
            // Requests also start from onResume without a pull. The header is finished only when a
            // pull is actually in progress.
            if (binding.mRefreshAutomation.isRefreshing) {
                binding.mRefreshAutomation.finishRefresh()
            }
        }
        model.bean.observe(viewLifecycleOwner) { bean: AutomationTotal ->
            if (binding.mRefreshAutomation.isRefreshing) {
                binding.mRefreshAutomation.finishRefresh()
            }
            // The whole list is replaced, so swiped or edited rows reset to the server's order.
            mAdapter.submitList(bean.getAllList())
        }
        // Removes just that row and does not fetch the list again.
        model.deletePosition.observe(viewLifecycleOwner) { position: Int? ->
            mAdapter.removeAt(
                position!!
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (mFirst) {
            mFirst = false
            val automationData: AutomationTotal? = SpUtils.getAutomationData()
            if (automationData != null) {
                mAdapter.submitList(automationData.getAllList())
            }
        }
        // Runs on every resume, including the first one right after the cached list is shown. The
        // network result then replaces the cached rows.
        model.automationListRequest()
    }

    override fun onPause() {
        super.onPause()
        mAdapter.closeEdit()
    }

    fun showAutomationTypeDialog() {
        // Passes this fragment, which implements OnTypeClickListener.
        AutomationTypeDialog.Builder().build().showDialog(this)
    }

    private fun showDeleteDialog(customId: String, position: Int) {
        // Only the confirm button calls deleteCustomAuto, and cancel does nothing.
        XPopup.Builder(requireContext()).asConfirm(
            null, "您是否确认删除此自定义场景?", "取消", "确认",
            { model.deleteCustomAuto(customId, position) }, null,
            false, R.layout.window_center_impl_confirm
        ).show()
    }

    override fun onHouseChange() {
        // An empty AutomationTotal overwrites the cache and the list, so the previous house's
        // entries are not shown. New entries come only with the next request, from a resume or a
        // pull.
        val bean = AutomationTotal()
        SpUtils.setAutomationData(bean)
        mAdapter.submitList(bean.getAllList())
    }

    override fun onTypeClick(type: Int) {
        // The dialog's index picks the screen: 0 opens the special-time screen, 1 and 2 open
        // sensor selection with "2" and "3", and 3 opens the scene selector. Any other index opens
        // nothing.
        when (type) {
            0 -> AutomationSpecialTimeActivity.start(requireContext())
            1 -> AutoSensorSelectActivity.start(requireContext(), "2")
            2 -> AutoSensorSelectActivity.start(requireContext(), "3")
            3 -> AutoSelectActivity.start(requireContext(), true, "scene")
        }
    }

    override fun onDestroyView() {
        // The listener is cleared before super.onDestroyView, while binding can still be read.
        binding.mRefreshAutomation.setOnMultiListener(null)
        super.onDestroyView()
    }
}
