/*
 * Shows a bottom dialog that controls an air conditioner: two snapping vertical lists pick the
 * mode (off, heat, cool, auto) and the wind speed, and a sweep view sets the temperature.
 * convertView sets up both lists so that any scroll that comes to rest schedules mRunnable 200 ms
 * later on the main looper. mRunnable reads the snapped mode, updates the views and sends the
 * state through airOptionsRequest. The payload comes from shared view state: the temperature
 * view's tag, the sweep value and the snapped wind item. canScroll, which mRunnable sets, gates
 * scrolling of the wind list, and onDestroyView cancels any pending run before releasing the
 * binding.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogMainAirBinding
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.view.AirModeItemDecoration
import java.io.Serializable

class TestAirRemoteDialog : BaseDialog() {

    private var _binding: DialogMainAirBinding? = null
    /**
     * Valid only between convertView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!
    
    /**
     * Scoped to this fragment; convertView observes its tokenError, and every request from
     * airOptionsRequest goes through it.
     */
    val model: TestAirRemoteVM by viewModels()
    
    /**
     * Used for both the mode and the wind list; it binds each string into the R.id.tv view of the
     * item layout, and a null item leaves that view's existing text in place.
     */
    class ModeAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, QuickViewHolder>(data) {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            if (item != null) {
                holder.setText(R.id.tv, item)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_main_air_mode, parent)
        }

    }

    /**
     * 列表首尾的占位项
     */
    class HeaderAdapter :
        BaseSingleItemAdapter<String, HeaderAdapter.VH>() {

        override fun onBindViewHolder(holder: VH, item: String?) {
        }

        class VH(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Inflates the placeholder layout and binds no data, so each list gets one blank item
         * before and one after the real entries.
         */
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_dialog_main_air_mode_head,
                parent,
                false
            )
            return VH(view)
        }

    }

    /**
     * Serializable because newInstance stores the whole builder in the fragment arguments under
     * key_builder; the layout, height, dim and bottom settings are applied once, when the builder
     * is constructed.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_main_air)
                .setHeight(528)
                .setDimAmount(0.5f)
                .setBottom()
        }

        override fun build(): TestAirRemoteDialog {
            return newInstance(this)
        }

    }

    companion object {

        /**
         * Order matters: mRunnable maps the snapped text's index in mModeList to a branch (0 off,
         * 1 heat, 2 cool, 3 auto), and getWindMode compares against indexes 1 and 2 of mWindList.
         */
        val mModeList = arrayListOf("关闭", "制热", "制冷", "自动")
        val mWindList = arrayListOf("低风速", "中风速", "高风速")

        fun newInstance(builder: Builder): TestAirRemoteDialog {
            val dialog = TestAirRemoteDialog()
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogMainAirBinding.bind(view)
        binding.mIvClose.setOnClickListener { dismiss() }
        
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        // The real items sit between two placeholders, so adapter positions are one ahead of
        // mModeList indexes; mRunnable therefore matches on the snapped view's text rather than
        // its position.
        binding.mRecyclerView.adapter = ConcatAdapter(
            HeaderAdapter(),
            ModeAdapter(mModeList),
            HeaderAdapter()
        )
        binding.mRecyclerView.addItemDecoration(AirModeItemDecoration())
        // The snap helper settles the list on a single item, and mRunnable later asks it which
        // view that is.
        mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(binding.mRecyclerView)
        // Both lists share mHandler and mRunnable, so a settle in either list cancels the other's
        // pending run and only the last one fires.
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeCallbacks(mRunnable)
                    // 停止滑动 200 毫秒后处理选中项，连续滑动时只处理最后一次
                    mHandler.postDelayed(mRunnable, 200)
                }
            }

        })

        // canScrollVertically is consulted on every scroll attempt, so changing canScroll takes
        // effect at once without replacing the layout manager.
        val linearLayoutManager =
            object : LinearLayoutManager(context) {
                // 关闭状态下禁止风速列表滚动
                override fun canScrollVertically(): Boolean {
                    return canScroll
                }
            }
        binding.mRvRight.layoutManager = linearLayoutManager
        binding.mRvRight.adapter = ConcatAdapter(
            HeaderAdapter(),
            ModeAdapter(mWindList),
            HeaderAdapter()
        )
        binding.mRvRight.addItemDecoration(AirModeItemDecoration())
        mSnapHelperRight = PagerSnapHelper()
        mSnapHelperRight.attachToRecyclerView(binding.mRvRight)
        // Settling the wind list reruns mRunnable, which re-reads the current mode and resends the
        // request; a wind change reaches the view model this way, because getWindMode is read when
        // the payload is built.
        binding.mRvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeCallbacks(mRunnable)
                    // 停止滑动 200 毫秒后处理选中项，连续滑动时只处理最后一次
                    mHandler.postDelayed(mRunnable, 200)
                }
            }

        })

        // The labels follow every value change, but only a user change sends a request. isEnabled
        // turns true only in the mode branches, and those branches also set the tag that this
        // listener casts.
        binding.mAirSweepView.setChangeListener { value, fromUser ->
            binding.mTvCurrent.text =
                Utils.getStringFromResources(R.string.dialog_main_air_current, value)
            binding.mTvCenterTemperature.text =
                Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)
            if (fromUser) {
                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, value)
                
                airOptionsRequest(true, "True,${binding.mTvTemperature.tag as String},$value")
            }
        }

        // 默认选择 关闭
        binding.mAirSweepView.value = 0
        // These steps repeat the off branch of mRunnable without sending a request, so the dialog
        // opens in the off state.
        binding.mAirSweepView.isEnabled = false
        binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_close_bg)
        binding.mTvTemperature.text =
            Utils.getStringFromResources(R.string.dialog_main_air_temperature, binding.mAirSweepView.value)
        binding.mTvTemperature.isSelected = false
        binding.mTvCenterTemperature.isSelected = false
        binding.mTvToHigh.isSelected = false
        binding.mTvCurrent.setText(R.string.dialog_main_air_current_close)
        // canScroll starts true, so without this line the wind list could be scrolled while the
        // dialog is off.
        canScroll = false

        // The dialog is the lifecycle owner, and each emitted value is passed to showTokenDialog.
        model.tokenError.observe(this) { showTokenDialog(it) }

    }

    /**
     * Assigned in convertView; mRunnable and getWindMode throw if they run before that.
     */
    private lateinit var mSnapHelper: SnapHelper
    private lateinit var mSnapHelperRight: SnapHelper

    // 滚动停止 0.2 秒后才执行
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * convertView sets it false before the wind list can scroll, and after that only mRunnable
     * changes it.
     */
    private var canScroll = true
    private val mRunnable: Runnable = Runnable {
        // If nothing is snapped, or the snapped view is not a TextView, text is null and indexOf
        // returns -1, so no branch runs and nothing is sent.
        val snapView = mSnapHelper.findSnapView(binding.mRecyclerView.layoutManager) as? TextView
        val text = snapView?.text
        val pos = mModeList.indexOf(text)
        when (pos) {
            0 -> { // 关闭
                binding.mAirSweepView.isEnabled = false
                binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_close_bg)
                binding.mTvTemperature.isSelected = false
                binding.mTvCenterTemperature.isSelected = false
                binding.mTvToHigh.isSelected = false
                binding.mTvCurrent.setText(R.string.dialog_main_air_current_close)

                // The off branch leaves the tag unchanged, so the payload carries state 0 together
                // with the last chosen mode's tag.
                airOptionsRequest(false, "False,8,${binding.mAirSweepView.value}")
                // 关闭状态下风速也不可滚动
                canScroll = false
                binding.tvRightBg.setBackgroundResource(R.drawable.dialog_main_air_gray_bg)
            }
            
            1 -> { // 制热

                // 制热
                binding.mAirSweepView.isEnabled = true
                binding.mAirSweepView.setMinAndMax(Alias.AIR_HOT_TEMPERATURE)
                // The tag holds the mode code that airOptionsRequest and the sweep listener read
                // back: heat "1", cool "0", auto "2".
                binding.mTvTemperature.tag = "1"
                binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_hot_bg)
                binding.mTvTemperature.isSelected = true
                binding.mTvCenterTemperature.isSelected = true
                binding.mTvToHigh.isSelected = true

                binding.mTvCurrent.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_current, binding.mAirSweepView.value)
                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, binding.mAirSweepView.value)

                // The payload reads the tag that was just assigned, so this call must come after
                // the tag assignment.
                airOptionsRequest(true, "True,1,${binding.mAirSweepView.value}")
                // 打开后，风速可滚动
                canScroll = true
                binding.tvRightBg.setBackgroundResource(R.drawable.dialog_main_air_select_bg)
            }
            
            2 -> { // 制冷

                binding.mAirSweepView.isEnabled = true
                binding.mAirSweepView.setMinAndMax(Alias.AIR_COLD_TEMPERATURE)
                binding.mTvTemperature.tag = "0"
                binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_cold_bg)
                binding.mTvTemperature.isSelected = true
                binding.mTvCenterTemperature.isSelected = true
                binding.mTvToHigh.isSelected = true

                binding.mTvCurrent.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_current, binding.mAirSweepView.value)
                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, binding.mAirSweepView.value)

                airOptionsRequest(true, "True,2,${binding.mAirSweepView.value}")
                canScroll = true
                binding.tvRightBg.setBackgroundResource(R.drawable.dialog_main_air_select_bg)
            }
            
            3 -> { // 自动

                // 自动
                binding.mAirSweepView.isEnabled = true
                binding.mAirSweepView.setMinAndMax(Alias.AIR_AUTOMATIC_TEMPERATURE)
                binding.mTvTemperature.tag = "2"
                // Auto mode reuses the heating background.
                binding.mTvTemperature.setBackgroundResource(R.drawable.dialog_main_air_hot_bg)
                binding.mTvTemperature.isSelected = true
                binding.mTvCenterTemperature.isSelected = true
                binding.mTvToHigh.isSelected = true

                binding.mTvCurrent.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_current, binding.mAirSweepView.value)
                binding.mTvTemperature.text =
                    Utils.getStringFromResources(R.string.dialog_main_air_temperature, binding.mAirSweepView.value)

                airOptionsRequest(true, "True,8,${binding.mAirSweepView.value}")
                canScroll = true
                binding.tvRightBg.setBackgroundResource(R.drawable.dialog_main_air_select_bg)
            }
        }
    }

    private fun getWindMode(): String {
        // Maps the snapped wind item to a code: 中风速 gives "2", 高风速 gives "3", and 低风速 or a missing
        // snap view gives "1".
        val snapView = mSnapHelperRight.findSnapView(binding.mRvRight.layoutManager) as? TextView
        val text = snapView?.text
        return when (text) {
            mWindList[1] -> "2"
            mWindList[2] -> "3"
            else -> "1"
        }
    }

    /**
     * The payload is the state flag, the mode tag, the sweep value and the wind code. For example,
     * heating at 26 with 中风速 gives "1,1,26,2"; off before any mode was chosen has no mode tag,
     * "0,,0,1".
     */
    private fun airOptionsRequest(state: Boolean, data: String) {
        // mBuilder must be non-null, and its customData must hold strings at indexes 0 to 2, or
        // the lookup or cast throws. The sweep value and wind are read at call time: cooling at 24
        // with 高风速 sends "1,0,24,3".
        model.testAirOptionsRequest(mBuilder!!.customData[0] as String,
            mBuilder!!.customData[1] as String,
            mBuilder!!.customData[2] as String,
            "${if (state) "1" else "0"},${(binding.mTvTemperature.tag as String?).orEmpty()},${binding.mAirSweepView.value},${getWindMode()}")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending settle run before the binding is cleared; otherwise it would fire up
        // to 200 ms later and throw when it reads binding.
        mHandler.removeCallbacks(mRunnable)
        _binding = null
    }
}
