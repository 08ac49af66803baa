/*
 * Builds clock, weekday and day-of-month labels from offsets that can fall outside their normal
 * range, and wraps them back into range. Hours and minutes are zero-padded through getTimeString.
 * Weekday offsets are folded into 0..6 by initPosition before weekArr is indexed, and index 0 is
 * Sunday.
 */
package com.jalvevex.homekit.utils

object TimeUtils {

    private val weekArr = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * 根据索引获取需要显示的时间，每个索引往前推半小时
     *
     * @param hours
     * @param minute
     * @param index  半个小时为 一个索引
     */
    fun getHoursString(hours: Int, minute: Int, index: Int): String {
        // Each pass steps back 30 minutes. For example, 0:10 with index 1 gives h -1 wrapped to 23
        // and m 40, so the result is "23:40".
        var temp = 0
        var h = hours
        var m = minute
        while (temp != index) {
            m = if (m >= 30) {
                m - 30
            } else {
                h -= 1
                m + 30
            }
            if (h < 0) {
                h = 24 + h
            }
            temp += 1
        }
        return getTimeString(h) + ":" + getTimeString(m)
    }

    fun getWeekString(position: Int): String {
        return weekArr[initPosition(position)]
    }

    /**
     * 索引（指定与星期几起点）初始化
     *
     * @param result 相差的天数
     * @return
     */
    private fun initPosition(result: Int): Int {
        var result = result
        // Adding or subtracting 7 repeatedly brings any integer into 0..6, e.g. -9 becomes -2 and
        // then 5.
        while (result < 0 || result >= 7) {
            result = if (result < 0) {
                7 + result
            } else {
                result - 7
            }
        }
        return result
    }

    fun getHoursString(position: Int): String {
        var p = position
        //如果索引小于0则需加上一圈
        if (p < 0) {
            p += 24
            return getHoursString(p)
        }
        return if (p > 23) {
            p -= 24
            //如果索引大于23则需减去一圈
            getHoursString(p)
        } else "$p:00"
    }

    fun getDayString(position: Int, month: Int, isLoopYear: Boolean): String {
        // Positive positions are already day numbers. Zero or negative ones count back from the
        // length of the given month, e.g. position 0 with month 3 gives "30". The else branch
        // gives 29 days when isLoopYear is set and falls through to 28 otherwise.
        if (position > 0) {
            return position.toString()
        }
        when (month) {
            0, 2, 4, 6, 7, 9, 11 ->
                return (position + 31).toString()
            3, 5, 8, 10 -> return (position + 30).toString()
            else -> {
                if (isLoopYear) {
                    return (position + 29).toString()
                }
            }
        }
        return (position + 28).toString()
    }

    @JvmStatic
    fun getTimeString(time: Int): String {
        return if (time < 10) {
            "0$time"
        } else "" + time
    }



}
