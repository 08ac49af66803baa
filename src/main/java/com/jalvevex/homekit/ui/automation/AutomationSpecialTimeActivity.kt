/*
 * Lets the user choose a custom trigger time for an automation from five option rows: year, month,
 * week, day and special. Tapping a row stores its index as the selected type. The tap also shows
 * that row's check image and label, sets the picker mode, and shows the weekday row only for the
 * week type. Each picker change is turned into a time string that depends on the type. When the
 * screen is opened with an existing AutomationDetail, initObserve replays the saved type as a
 * click and restores the time and weekdays. Next checks the choice, writes time and week into the
 * model's bean and passes it to AutoSelectActivity.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.databinding.ActivityAutomationSpecialTimeBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

/**
 * @desc 自定义时间选择
 */
class AutomationSpecialTimeActivity : BaseActivity<ActivityAutomationSpecialTimeBinding, AutomationSpecialTimeVM>() {

    companion object {

        /**
         * Opens without a bean, so model.detailBean stays null until handleNext creates an empty
         * AutomationDetail.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AutomationSpecialTimeActivity::class.java))
        }

        /**
         * Edit path: the bean is sent under "key_automation_detail", the key initData reads back.
         * The caller's launcher receives the OK that this screen sets when the next screen
         * succeeds.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, detailBean: AutomationDetail) {
            val intent = Intent(context, AutomationSpecialTimeActivity::class.java)
            intent.putExtra("key_automation_detail", detailBean)
            launcher.launch(intent)
        }

    }

    override val model: AutomationSpecialTimeVM by viewModels()

    override fun getViewBinding(): ActivityAutomationSpecialTimeBinding = ActivityAutomationSpecialTimeBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.automation_special_time_title)
        initTimePicker()
        setCustomEvent()
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // The nullable cast allows the extra to be missing; in that case initObserve restores
        // nothing.
        model.detailBean = extras?.getSerializable("key_automation_detail") as AutomationDetail?
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvNext.setOnClickListener {
            handleNext()
        }
    }

    //根据自定义类型将选择器结果拼接成时间串
    private var mSelectCustomType = -1
    private var mSelectTime: String = ""
    private fun initTimePicker() {
        binding.mTimePicker.apply {
            // Builds mSelectTime from the picker fields according to mSelectCustomType. While no
            // row is chosen (-1), the else branch returns and leaves mSelectTime at "".
            setListener { yearTime, monthTime, dayTime, hourTime, minuteTime ->
                mSelectTime = when (mSelectCustomType) {
                    0 -> {
                        "0000$monthTime$dayTime$hourTime$minuteTime" + "00"
                    }
                    1 -> {
                        "000000$dayTime$hourTime$minuteTime" + "00"
                    }
                    // Week (2) and day (3) keep only hour and minute, so both give the same
                    // string; the weekday choice is stored separately in week.
                    2 -> {
                        "00000000$hourTime$minuteTime" + "00"
                    }
                    3 -> {
                        "00000000$hourTime$minuteTime" + "00"
                    }
                    4 -> {
                        // The special type (4) keeps every picker field.
                        yearTime + monthTime + dayTime + hourTime + minuteTime + "00"
                    }
                    else -> {
                        return@setListener
                    }
                }
            }
        }
    }

    /**
     * The list order sets the type index 0–4, which is shared by mSelectCustomType,
     * mCustomSelectImages, mCustomTextArray, the picker-mode switch and the saved timeType.
     */
    private val mCustomViews by lazy { listOf(binding.mLlYear, binding.mLlMonth, binding.mLlWeek, binding.mLlDay, binding.mLlSpecial) }
    private val mCustomSelectImages by lazy { listOf(binding.mIvYear, binding.mIvMonth, binding.mIvWeek, binding.mIvDay, binding.mIvSpecial) }
    /**
     * Each view's position is the weekday number written to week: 0 is Sunday and 6 is Saturday.
     */
    private val mWeekViews by lazy { listOf(binding.mTvSunday, binding.mTvMonday, binding.mTvTuesday, binding.mTvWednesday, binding.mTvThursday, binding.mTvFriday, binding.mTvSaturday) }
    /**
     * Indexed by mSelectCustomType, so the array resource needs at least five entries.
     */
    private val mCustomTextArray = Utils.getStringArrayFromResources(R.array.automation_special_time_custom_array)

    private fun setCustomEvent() {
        mWeekViews.forEach {
            // Each weekday button flips its own selected state, and the label is recomputed after
            // every tap.
            it.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                binding.mTvCustom.text = getWeekDesc()
            }
        }
        mCustomViews.forEachIndexed { index, customView ->
            customView.setOnClickListener {
                // A row that reports itself selected leaves all state unchanged.
                if (it.isSelected) {
                    return@setOnClickListener
                }
                mSelectCustomType = index
                mCustomSelectImages.forEachIndexed { index, imageView ->
                    imageView.setVisible(index == mSelectCustomType)
                }
                binding.mTvCustom.text = mCustomTextArray[mSelectCustomType]
                // Only the week type shows the weekday row. Any other type hides it and clears
                // every weekday, so an old week choice cannot reach handleNext.
                if (mSelectCustomType == 2) {
                    binding.mLineWeek.setGone(false)
                    binding.mLlWeekSelect.setGone(false)
                } else {
                    binding.mLineWeek.setGone(true)
                    binding.mLlWeekSelect.setGone(true)
                    mWeekViews.forEach { it.isSelected = false }
                }
                binding.mLlTimePicker.setVisible(true)
                binding.mTimePicker.apply {
                    // Types 2 and 3 set the same picker mode, which matches their identical time
                    // strings.
                    when (mSelectCustomType) {
                        0 -> {
                            setType(292)
                        }
                        1 -> {
                            setType(293)
                        }
                        2 -> {
                            setType(294)
                        }
                        3 -> {
                            setType(294)
                        }
                        4 -> {
                            setType(291)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun getWeekDesc(): String {
        return if (mWeekViews.any { it.isSelected }) {
            // subList(1, 6) covers Monday to Friday. Selecting only Monday–Friday gives 工作日.
            // Adding Sunday instead lists each selected day as 周 plus its button text, in
            // Sunday-to-Saturday order. Selecting nothing gives 每周.
            if (mWeekViews.subList(1, 6).all { it.isSelected }) {
                if (!mWeekViews[0].isSelected && !mWeekViews[6].isSelected) {
                    "工作日"
                } else {
                    val stringBuilder = StringBuilder()
                    mWeekViews.forEach {
                        if (it.isSelected) {
                            stringBuilder.append("周${it.text}")
                        }
                    }
                    stringBuilder.toString()
                }
            } else {
                val stringBuilder = StringBuilder()
                mWeekViews.forEach {
                    if (it.isSelected) {
                        stringBuilder.append("周${it.text}")
                    }
                }
                stringBuilder.toString()
            }
        } else {
            "每周"
        }
    }

    /**
     * Registered as a field so the launcher exists before the activity starts. An OK from
     * AutoSelectActivity is passed on to this screen's caller and the screen closes; any other
     * result keeps it open.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        val detailBean = model.detailBean
        detailBean?.let {
            // performClick runs the row's click handler, so the type, picker mode and weekday row
            // are set before the saved time and weekdays are filled in. A timeType outside 0–4
            // throws IndexOutOfBoundsException.
            mCustomViews[it.timeType].performClick()
            //回填时间
            binding.mTimePicker.setTime(it.timeList)
            //周类型回填
            if (it.timeType == 2) {
                val weekList = it.weekList
                // weekList holds weekday indices in the same 0–6 order as mWeekViews.
                mWeekViews.forEachIndexed { index, view ->
                    view.isSelected = weekList.contains(index)
                }
                binding.mTvCustom.text = getWeekDesc()
            }
        }
    }

    private fun handleNext() {
        // -1 means no row has been tapped or restored.
        if (mSelectCustomType == -1) {
            ToastUtils.show("请选择自定义时间")
            return
        }
        if (mSelectCustomType == 2) {
            if (mWeekViews.none { it.isSelected }) {
                ToastUtils.show("请选择星期")
                return
            }
        }
        if (model.detailBean == null) {
            model.detailBean = AutomationDetail()
        }
        model.detailBean!!.run {
            time = mSelectTime//年月日时分秒，未用到的位补0
            // The week type stores the selected indices separated by commas; for example, Sunday,
            // Tuesday and Saturday give "0,2,6". The check above ensures the list is not empty.
            // All other types store "7".
            week = if (mSelectCustomType == 2) {
                val stringBuilder = StringBuilder()
                var isFirst = true
                mWeekViews.forEachIndexed { index, view ->
                    if (view.isSelected) {
                        if (isFirst) {
                            isFirst = false
                            stringBuilder.append(index)
                        } else {
                            stringBuilder.append(",").append(index)
                        }
                    }
                }
                stringBuilder.toString()
            } else {
                "7"
            }
        }
        // The bean is passed on to the next screen, and its result returns through launcher.
        AutoSelectActivity.start(this@AutomationSpecialTimeActivity, launcher, true, "1",
            model.detailBean!!)
    }

}
