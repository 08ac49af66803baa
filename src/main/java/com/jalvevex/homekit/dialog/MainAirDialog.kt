/*
 * Shows a bottom-sheet air-conditioner control with two snapping vertical lists, one for mode and
 * one for fan speed, plus a temperature sweep view. Either list settling schedules one debounced
 * runnable that reads both snapped items, updates the views through changeView and sends a request
 * through airOptionsRequest. Every request first persists the open flag, mode, temperature and
 * wind in SpUtils, and convertView reads those stored values back to restore the lists and views
 * when the dialog opens. The mode and wind label lists live in the companion object, so all
 * instances share them.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.ConfigBean
import com.jalvevex.homekit.databinding.DialogMainAirBinding
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.view.AirModeItemDecoration
import java.io.Serializable

/**
 * The builder travels to the dialog through its arguments bundle and is built through newInstance.
 */
class MainAirDialog : BaseDialog() {

    companion object {
        /**
         * The first entry, with value -1, stands for "off" and comes before the configured modes;
         * the list is filled once, on first use of the companion object.
         */
        private val mModeList: ArrayList<ConfigBean> = arrayListOf(ConfigBean("关闭", -1)).apply {
            addAll(SpUtils.getAirConfig())
        }
        private val mWindList = arrayListOf("低风速", "中风速", "高风速")

        fun newInstance(builder: Builder): MainAirDialog = MainAirDialog().apply {
            arguments = bundleOf("key_builder" to builder)
        }
    }

    /**
     * Serializable so that bundleOf can put the builder into the arguments bundle.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_main_air).setHeight(528).setDimAmount(0.5f).setBottom()
        }

        override fun build(): MainAirDialog = newInstance(this)
    }

    private var _binding: DialogMainAirBinding? = null
    private val binding: DialogMainAirBinding
        get() = checkNotNull(_binding)

    private val model: MainAirVM by viewModels()
    private lateinit var mSnapHelper: SnapHelper
    private lateinit var mSnapHelperRight: SnapHelper

    /**
     * Maps the stored wind code to its label: "2" gives the second label, "3" the third, and
     * anything else, including empty or unknown codes, the first.
     */
    private val windModeStr: String
        get() = when (SpUtils.houseAirWind) {
            "2" -> mWindList[1]
            "3" -> mWindList[2]
            else -> mWindList[0]
        }

    /**
     * The reverse of windModeStr: reads the label snapped in the right list and returns "1", "2"
     * or "3", falling back to "1" when no TextView is snapped.
     */
    private val windMode: String
        get() = when ((mSnapHelperRight.findSnapView(binding.mRvRight.layoutManager) as? TextView)?.text) {
            mWindList[1] -> "2"
            mWindList[2] -> "3"
            else -> "1"
        }

    private val mHandler = Handler(Looper.getMainLooper())

    // Runs once scrolling has settled: applies the mode currently snapped in the left list
    private val mRunnable = Runnable {
        (mSnapHelper.findSnapView(binding.mRecyclerView.layoutManager) as? TextView)?.apply {
            // Matches the snapped text against mode keys, so the item view must be the TextView
            // itself or the cast above yields null and nothing is applied.
            var mConfigBean: ConfigBean? = null
            for (bean in mModeList) {
                if (bean.key == text) {
                    mConfigBean = bean
                    break
                }
            }
            if (mConfigBean == null) {
                return@Runnable
            }
            SpUtils.houseAirWind = windMode
            changeView(mConfigBean)
            // The off entry sends open=false but still needs a mode field, so the auto mode alias
            // fills it.
            if (mConfigBean.value == -1) {
                val value = binding.mAirSweepView.value
                airOptionsRequest(false, "False,${Alias.AIR_MODE_AUTO},$value")
            } else {
                val value = binding.mAirSweepView.value
                airOptionsRequest(true, "True,${mConfigBean.value},$value")
            }
        }
    }

    override fun convertView(view: View) {
        _binding = DialogMainAirBinding.bind(view)

        super.convertView(view)

        binding.mIvClose.setOnClickListener { dismiss() }

        // Both lists snap one item at a time with PagerSnapHelper, and the snapped item is read as
        // the current selection.
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = ModeAdapter(mModeList)
        binding.mRecyclerView.addItemDecoration(AirModeItemDecoration())
        mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(binding.mRecyclerView)

        binding.mRvRight.layoutManager = object : LinearLayoutManager(context) {
            // canScroll is set by changeView and locks the wind list while the mode is off or
            // auto.
            override fun canScrollVertically(): Boolean = canScroll
        }
        binding.mRvRight.adapter = WindAdapter(mWindList)
        binding.mRvRight.addItemDecoration(AirModeItemDecoration())
        mSnapHelperRight = PagerSnapHelper()
        mSnapHelperRight.attachToRecyclerView(binding.mRvRight)

        // Both listeners reset the same 200 ms delay, so a burst of settles on either list sends
        // only one request, and that request reflects both lists.
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 200)
                }
            }
        })
        binding.mRvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 200)
                }
            }
        })


        binding.mAirSweepView.setChangeListener { value, isUpdate ->
            binding.mTvCurrent.text =
                Utils.getStringFromResources(R.string.dialog_main_air_current, value) + "," + windModeStr
            binding.mTvCenterTemperature.text =
                Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)
            // isUpdate separates a user change, which sends a request, from a change that only
            // updates the labels; the mode comes from the tag set by changeView.
            if (isUpdate) {
                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)
                val tag = binding.mTvTemperature.tag as String
                airOptionsRequest(true, "True,${tag},$value")
            }

        }


        var index = -1
        val houseAirMode = SpUtils.houseAirMode
        val houseAirWind = SpUtils.houseAirWind
        // Finds the stored mode by comparing it with each bean value as text; when nothing
        // matches, index stays -1 and the list keeps its first position.
        for ((i, bean) in mModeList.withIndex()) {
            if (houseAirMode == bean.value.toString()) {
                index = i
                break
            }
        }
        if (index != -1) {
            binding.mRecyclerView.scrollToPosition(index)
        }
        // Wind codes start at 1 and positions at 0, so a stored "3" scrolls to position 2; a code
        // that is not a number leaves the list alone.
        val houseAirWindIndex = houseAirWind.toIntOrNull() ?: -1
        if (houseAirWindIndex != -1) {
            binding.mRvRight.scrollToPosition(houseAirWindIndex - 1)
        }
        // setValueNoEvent keeps the restore step from sending a request.
        binding.mAirSweepView.setValueNoEvent(SpUtils.houseAirTem.toInt())

        if (SpUtils.houseAirOpen != "True") {
            changeView(mModeList[0])
        } else changeView(mModeList[if (index in 1 until mModeList.size) index else 0])

        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    override fun onDestroy() {
        // Drops any pending debounced runnable so it cannot run after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private var canScroll = true

    private fun changeView(bean: ConfigBean) {

        // Mode value 1 gets the hot temperature range and every other mode gets the cold range;
        // this runs before the value is read, so the value read below is the one after the range
        // is applied.
        binding.mAirSweepView.setMinAndMax(if (bean.value == 1) Alias.AIR_HOT_TEMPERATURE else Alias.AIR_COLD_TEMPERATURE)


        val value = binding.mAirSweepView.value

        when (bean.value) {
            -1 -> {
                binding.mAirSweepView.isEnabled = false
                binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_close_bg)
                binding.mTvTemperature.isSelected = false
                binding.mTvCenterTemperature.isSelected = false
                binding.mTvToHigh.isSelected = false
                binding.mTvCurrent.setText(R.string.dialog_main_air_current_close)

                // Locks the wind list while off, through the layout manager override in
                // convertView.
                canScroll = false

                binding.mTvCenterTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)

                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)

                binding.tvRightBg.setBackgroundResource(R.drawable.dialog_main_air_gray_bg)
            }
            else -> {
                binding.mAirSweepView.isEnabled = true
                // Stored as text for the sweep listener, which reads it back to build its request.
                binding.mTvTemperature.tag = "${bean.value}"


                // Mode 1 turns hot above 23 and every mode turns hot above 26: mode 1 at 24 is
                // hot, mode 2 at 24 is cold, and any mode at 27 is hot.
                val resources =
                    if ((bean.value == 1 && value > 23) || value > 26) R.drawable.dialog_main_air_hot_bg
                    else R.drawable.dialog_main_air_cold_bg

                binding.mTvTemperature.setBackgroundResource(resources)
                binding.mTvTemperature.isSelected = true
                binding.mTvCenterTemperature.isSelected = true
                binding.mTvToHigh.isSelected = true

                binding.mTvCenterTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)

                binding.mTvCurrent.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_current, value) + "," + windModeStr

                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)

                // Auto mode keeps the wind list locked and greys its background, just like off.
                canScroll = "${bean.value}" != Alias.AIR_MODE_AUTO

                binding.tvRightBg.setBackgroundResource(
                    if ("${bean.value}" != Alias.AIR_MODE_AUTO) R.drawable.dialog_main_air_select_bg
                    else R.drawable.dialog_main_air_gray_bg
                )
            }
        }
    }

    // data is "open,mode,temperature"; the wind mode is appended from the right list
    private fun airOptionsRequest(open: Boolean, data: String) {
        // Expects at least three comma-separated fields and stores them in order as open flag,
        // mode and temperature.
        val split = data.split(",")
        SpUtils.houseAirOpen = split[0]
        SpUtils.houseAirMode = split[1]
        SpUtils.houseAirTem = split[2]
        SpUtils.houseAirWind = windMode
        // The wind code is appended last, so "True,2,25" with the first wind label sends
        // "True,2,25,1".
        model.openAllRequest(open, "$data,${windMode}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the view is gone; binding throws after this point.
        _binding = null
    }

    /**
     * Binds each mode key into R.id.tv; the runnable finds the selection by matching this text
     * back to a key.
     */
    class ModeAdapter(data: ArrayList<ConfigBean>) :
        BaseQuickAdapter<ConfigBean, QuickViewHolder>() {
        init {
            submitList(data)
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_main_air_mode, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ConfigBean?) {
            item?.let { holder.setText(R.id.tv, it.key) }
        }
    }

    /**
     * Uses the same item layout as ModeAdapter, and windMode reads the label it binds to find the
     * wind code.
     */
    class WindAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, QuickViewHolder>() {
        init {
            submitList(data)
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_main_air_mode, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            item?.let { holder.setText(R.id.tv, it) }
        }
    }
}
