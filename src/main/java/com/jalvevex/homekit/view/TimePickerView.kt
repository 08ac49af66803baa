/*
 * Provides a five-column date and time picker, with columns for year, month, day, hour and minute,
 * each a DiscreteScrollView fed by its own Adapter of integers. The init block pairs the columns
 * with their adapters by index and fills them. From then on, a change of year or month rebuilds
 * the day list through setDayScroll, and a change of day, hour or minute reports the selection
 * through invokeListener. setType hides leading columns, and mShowType then controls which values
 * are scrolled, reported and used for February's length. transformItem scales and fades every
 * visible item by its distance from the centre.
 */
package com.jalvevex.homekit.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.view.scroll.DiscreteScrollView
import com.jalvevex.homekit.view.scroll.transform.DiscreteScrollItemTransformer
import java.util.Calendar

class TimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DiscreteScrollItemTransformer {

    /**
     * The year, month and day adapters append a unit label to each number, while the hour and
     * minute adapters show bare padded numbers.
     */
    private val mYearAdapter = Adapter("年")
    private val mMonthAdapter = Adapter("月")
    private val mDayAdapter = Adapter("日")
    private val mHourAdapter = Adapter()
    private val mMinuteAdapter = Adapter()

    /**
     * 当前选中项的颜色
     */
    private val mTextStartColor = Color.parseColor("#333333")

    /**
     * 离当前选中项越远的颜色
     */
    private val mTextEndColor = Color.parseColor("#33333333")
    private val mArgbEvaluator = ArgbEvaluator()
    private val mInterpolator = DecelerateInterpolator()
    private val mScrollViewYear by lazy { findViewById<DiscreteScrollView>(R.id.scroll_year) }
    private val mScrollViewMonth by lazy { findViewById<DiscreteScrollView>(R.id.scroll_month) }
    private val mScrollViewDay by lazy { findViewById<DiscreteScrollView>(R.id.scroll_day) }
    private val mScrollViewHour by lazy { findViewById<DiscreteScrollView>(R.id.scroll_hour) }
    private val mScrollViewMinute by lazy {
        findViewById<DiscreteScrollView>(R.id.scroll_minute)
    }
    /**
     * Columns are listed in year-to-minute order, and the init loop pairs entry i here with entry
     * i of mAdapterList, so the two lists must keep the same order.
     */
    private val mScrollViewList: List<DiscreteScrollView> by lazy {
        listOf(
            mScrollViewYear,
            mScrollViewMonth,
            mScrollViewDay,
            mScrollViewHour,
            mScrollViewMinute
        )
    }
    private val mAdapterList: List<Adapter> by lazy {
        listOf(
            mYearAdapter,
            mMonthAdapter,
            mDayAdapter,
            mHourAdapter,
            mMinuteAdapter
        )
    }
    /**
     * Receives zero-padded strings, and a hidden column passes an empty string.
     */
    private var mTimeChangeListener: ((year: String, month: String, day: String, hour: String, minute: String) -> Unit)? =
        null
    /**
     * 291 is the code setType uses to show all five columns, so a freshly built view behaves as if
     * setType(291) had been called.
     */
    private var mShowType = 291

    companion object {
        /**
         * Index 0 is a placeholder so months 1 to 12 index the array directly, and February holds
         * 28 because leapYearDay adds the extra day.
         */
        private val DAYS = intArrayOf(0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    }

    init {
        inflate(context, R.layout.layout_time_picker_view, this)
        mScrollViewList.forEachIndexed { index, discreteScrollView ->
            discreteScrollView.setMultiScroll(true)
            discreteScrollView.setSlideOnFling(true)
            discreteScrollView.setSlideOnFlingThreshold(500)
            discreteScrollView.adapter = mAdapterList[index]
            discreteScrollView.clampTransformProgressAfter = 3
            discreteScrollView.itemTransformer = this
            discreteScrollView.offscreenItems = 10
        }

        // Days start at 31 until a year or month change makes setDayScroll recompute them.
        mYearAdapter.submitList(getYearList())
        mMonthAdapter.submitList(getMonthList())
        mDayAdapter.submitList(getDayList(31))
        mHourAdapter.submitList(getHourList())
        mMinuteAdapter.submitList(getMinuteList())

        // Year and month changes only rebuild the day column, and they do not call the listener
        // themselves.
        mScrollViewYear.addOnItemChangedListener { _, _ -> setDayScroll() }
        mScrollViewMonth.addOnItemChangedListener { _, _ -> setDayScroll() }
        mScrollViewDay.addOnItemChangedListener { _, _ -> invokeListener() }
        mScrollViewHour.addOnItemChangedListener { _, _ -> invokeListener() }
        mScrollViewMinute.addOnItemChangedListener { _, _ -> invokeListener() }
    }

    /**
     * position is the item's offset from the centre in items, with 0 meaning centred.
     */
    override fun transformItem(item: View, position: Float) {
        // Scale view depending on its position relative to the center
        val centerRelativePosition = position
        // pivotY moves toward the bottom edge for items above centre and toward the top for items
        // below, so scaled items grow toward the middle row.
        item.pivotX = item.width * 0.5f
        item.pivotY = item.height * 0.5f * (1f - centerRelativePosition)

        // The scale is 1.54 at the centre, 1.0 one item away and 0.46 two items away.
        val scale =
            1 + (1f - Math.abs(centerRelativePosition)) * 0.54f
        item.scaleX = scale
        item.scaleY = scale

        // The colour fade is clamped at one item away, so every item farther out keeps
        // mTextEndColor.
        val progress: Float = mInterpolator.getInterpolation(Math.min(Math.abs(position), 1f))
        val color: Int =
            mArgbEvaluator.evaluate(progress, mTextStartColor, mTextEndColor) as Int
        // This cast requires the adapter's item layout to be a TextView.
        val textView = item as TextView
        textView.setTextColor(color)


    }

    /**
     * 设置显示样式
     */
    fun setType(type: Int) {
        // Each flag hides or shows the matching entry of mScrollViewList, and hiding always starts
        // from the year.
        val showArray: Array<Boolean> = when (type) {
            291 -> {
                arrayOf(true, true, true, true, true)
            }
            292 -> {
                arrayOf(false, true, true, true, true)
            }
            293 -> {
                arrayOf(false, false, true, true, true)
            }
            294 -> {
                arrayOf(false, false, false, true, true)
            }
            else -> {
                // An unknown type throws before mShowType or any visibility changes.
                throw  IllegalArgumentException("error")
            }
        }
        // Visible columns are reset to the current date and time, and columns ordered before the
        // day come first so the day list is rebuilt before the day is picked.
        mShowType = type
        showArray.forEachIndexed { index, b ->
            mScrollViewList[index].setGone(!b)
        }

        if (type == 291) scrollYear()
        if (type <= 292) scrollMonth()
        // With year and month hidden, nothing would rebuild the day list, so it is reset to 31
        // days.
        if (type == 293) mDayAdapter.submitList(getDayList(31))
        if (type <= 293) scrollDay()
        scrollHour()
        scrollMinute()
        invokeListener()
    }

    /**
     * 设置回调
     */
    fun setListener(listener: (year: String, month: String, day: String, hour: String, minute: String) -> Unit) {
        mTimeChangeListener = listener
    }

    /**
     * 设置选择的时间
     * @param timeArray 只支持没有秒的时间
     */
    fun setTime(timeArray: IntArray) {
        // Arrays shorter than five are ignored, and hidden columns skip their entry.
        if (timeArray.size < 5) return
        if (mShowType == 291) scrollYear(timeArray[0])
        if (mShowType <= 292) scrollMonth(timeArray[1])
        if (mShowType <= 293) scrollDay(timeArray[2])
        // The minute is passed along so that, for example, 10:57 selects hour 11 to match
        // scrollMinute wrapping 57 to 0.
        scrollHour(timeArray[3], timeArray[4])
        scrollMinute(timeArray[4])
    }

    /**
     * A year outside the 100-year list leaves the column where it is.
     */
    fun scrollYear(setYear: Int? = null) {
        val year = setYear ?: Calendar.getInstance().get(Calendar.YEAR)
        mYearAdapter.items.forEachIndexed { index, value ->
            if (year == value) {
                mScrollViewYear.scrollToPosition(index)
                return
            }
        }
    }

    fun scrollMonth(setMonth: Int? = null) {
        val monthInt = setMonth ?: (Calendar.getInstance().get(Calendar.MONTH) + 1)

        mMonthAdapter.items.forEachIndexed { index, value ->
            if (monthInt == value) {
                mScrollViewMonth.scrollToPosition(index)
                return
            }
        }
    }

    fun scrollDay(setDay: Int? = null) {
        //要设置精确到天就需要先设置当前年和月，让天的列表集合重新计算
        val dayInt = setDay ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        mDayAdapter.items.forEachIndexed { index, value ->
            if (dayInt == value) {
                mScrollViewDay.scrollToPosition(index)
                return
            }
        }

    }

    fun scrollHour(
        setHour: Int? = null,
        setMinute: Int? = null
    ) {
        var hourInt = setHour ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val minuteInt = setMinute ?: Calendar.getInstance().get(Calendar.MINUTE)
        // Minutes above 55 roll the hour forward, and 23 wraps to 0.
        if (minuteInt > 55) hourInt = (hourInt + 1) % 24

        mHourAdapter.items.forEachIndexed { index, value ->
            if (hourInt == value) {
                mScrollViewHour.scrollToPosition(index)
                return
            }
        }
    }

    fun scrollMinute(setMinute: Int? = null) {
        // Minutes above 55 become 0, and the loop then takes the first listed minute not below the
        // target.
        val minuteInt = (setMinute ?: Calendar.getInstance().get(Calendar.MINUTE)).let { if (it > 55) 0 else it }
        mMinuteAdapter.items.forEachIndexed { index, value ->
            if (minuteInt <= value) {
                mScrollViewMinute.scrollToPosition(index)
                return
            }
        }
    }

    /**
     * 获取从今年起100年的列表
     */
    private fun getYearList(): List<Int> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val list = ArrayList<Int>(100)
        // The list runs from the current year through 99 years later.
        for (i in 0 until 100) {
            list.add(currentYear + i)
        }
        return list
    }

    /**
     * 获取12月的列表
     */
    private fun getMonthList(): List<Int> {
        val list = ArrayList<Int>(12)
        for (i in 1..12) {
            list.add(i)
        }
        return list
    }

    /**
     * 获取1到count天的列表
     */
    fun getDayList(count: Int): List<Int> {
        val list = ArrayList<Int>(count)
        for (i in 1..count) {
            list.add(i)
        }
        return list
    }

    /**
     * 获取24小时的列表
     */
    private fun getHourList(): List<Int> {
        val list = ArrayList<Int>(24)
        for (i in 0 until 24) {
            list.add(i)
        }
        return list
    }

    /**
     * 获取60分钟的列表
     */
    private fun getMinuteList(): List<Int> {
        val list = ArrayList<Int>()
        for (i in 0..59) {
            list.add(i)
        }
        return list
    }

    /**
     * 获取2月需要额外加的天数（不显示年份时按29天算）
     */
    fun leapYearDay(year: Int, month: Int): Int {
        // When the year column is hidden, February always gets 29 days, so day 29 stays
        // selectable.
        if (month == 2 && (isLeapYear(year) || mShowType > 291)) {
            return 1
        }
        return 0
    }

    /**
     * 是否是闰年
     */
    fun isLeapYear(year: Int): Boolean {
        // For example, 2024 returns true, 1900 returns false because it is a century not divisible
        // by 400, and 2000 returns true.
        return if (year % 100 != 0) {
            year % 4 == 0
        } else {
            year % 400 == 0
        }
    }

    /**
     * 获取月的天数
     */
    fun getDays(year: Int, month: Int): Int {
        return DAYS[month] + leapYearDay(year, month)
    }

    /**
     * 当年或月改变时候 重新给天的集合赋值
     */
    fun setDayScroll() {
        // A missing item falls back to month 0, whose DAYS entry of 0 yields an empty day list.
        val year = mYearAdapter.getItem(mScrollViewYear.currentItem) ?: 0
        val month = mMonthAdapter.getItem(mScrollViewMonth.currentItem) ?: 0
        // This is an index rather than a day number, and it is kept across the rebuild so the same
        // day stays selected when it still exists.
        val currentDay = mScrollViewDay.currentItem
        val days = getDays(year, month)

        mDayAdapter.submitList(getDayList(days))
        // For example, index 30 (the 31st) switching to April's 30 days scrolls to index 29, the
        // 30th, and zero days clamps to index 0.
        val scrollDay = if (currentDay >= days) maxOf(days - 1, 0) else currentDay
        mScrollViewDay.scrollToPosition(scrollDay)
    }

    fun invokeListener() {
        val yearStr =
            if (mShowType == 291) mYearAdapter.getItem(mScrollViewYear.currentItem).toString() else ""
        // Month, day, hour and minute are padded to two digits, so 7 becomes "07".
        val monthStr = if (mShowType <= 292) {
            val item = mMonthAdapter.getItem(mScrollViewMonth.currentItem)
            item?.let {
                (if (item < 10) "0$it" else it).toString()
            } ?: ""
        } else ""
        val dayStr = if (mShowType <= 293) {
            val item = mDayAdapter.getItem(mScrollViewDay.currentItem)
            item?.let {
                (if (item < 10) "0$it" else it).toString()
            } ?: ""
        } else ""
        val hourStr =
            mHourAdapter.getItem(mScrollViewHour.currentItem)?.let {
                (if (it < 10) "0$it" else "$it").toString()
            } ?: ""
        val minuteStr =
            mMinuteAdapter.getItem(mScrollViewMinute.currentItem)?.let {
                (if (it < 10) "0$it" else "$it").toString()
            } ?: ""
        // Nothing happens if setListener has not been called yet.
        mTimeChangeListener?.invoke(yearStr, monthStr, dayStr, hourStr, minuteStr)
    }

    class Adapter(private val suffix: String = "") :
        BaseQuickAdapter<Int, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_time_picker_view, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Int?
        ) {
            // Null items leave the holder's text unchanged.
            item?.apply {
                holder.setText(R.id.tv, (if (this < 10) "0$this" else this.toString()) + suffix)
            }

        }


    }
}
