/*
 * Shared Android helpers: resource lookups, dp/sp to pixel conversion, debug-gated logging, quiet
 * closing, numbered string lists, number formatting, and styling a CircleProgressBar as a
 * link-quality and battery indicator. Helpers without a Context argument read from
 * App.getInstance(), so the application object must already exist. The overloads that take a
 * Context use that context's display metrics instead.
 */
package com.jalvevex.homekit.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.App
import com.jalvevex.homekit.view.BatteryProgressFormatter

import java.io.Closeable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList

object Utils {

    /**
     * Fixed to false, so log and longLog print nothing as the code stands.
     */
    private val debug: Boolean = false

    fun getDebug(): Boolean = debug

    fun getColorFromResources(colorId: Int): Int = ContextCompat.getColor(App.getInstance(), colorId)

    fun getColorStateListFromResources(colorId: Int): ColorStateList? = ContextCompat.getColorStateList(App.getInstance(), colorId)

    fun getColorStateListFromColorRes(colorId: Int): ColorStateList = ColorStateList.valueOf(getColorFromResources(colorId))

    /**
     * The !! turns a null drawable lookup into a NullPointerException instead of returning null.
     */
    fun getDrawableFromResources(drawableId: Int): Drawable = ContextCompat.getDrawable(App.getInstance(), drawableId)!!

    fun getStringFromResources(stringId: Int): String = App.getInstance().getString(stringId)

    fun getStringFromResources(stringId: Int, formatArgs: Any): String = App.getInstance().getString(stringId, formatArgs)

    fun getStringFromResources(stringId: Int, formatArgs1: Any, formatArgs2: Any): String = App.getInstance().getString(stringId, formatArgs1, formatArgs2)

    fun getStringFromResources(stringId: Int, formatArgs1: Any, formatArgs2: Any, formatArgs3: Any): String = App.getInstance().getString(stringId, formatArgs1, formatArgs2, formatArgs3)

    fun getStringFromResources(stringId: Int, formatArgs1: Any, formatArgs2: Any, formatArgs3: Any, formatArgs4: Any): String =
        App.getInstance().getString(stringId, formatArgs1, formatArgs2, formatArgs3, formatArgs4)

    fun getStringArrayFromResources(stringId: Int): Array<String> = App.getInstance().resources.getStringArray(stringId)

    fun getDimensionFromResources(dimenId: Int): Float = App.getInstance().resources.getDimension(dimenId)

    fun getDimensionPixelSizeFromResources(dimenId: Int): Int = App.getInstance().resources.getDimensionPixelSize(dimenId)

    @JvmStatic
    fun dp2px(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        App.getInstance().resources.displayMetrics
    ).toInt()

    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun dp2pxF(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    fun sp2px(sp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            App.getInstance().resources.displayMetrics
        ).toInt()
    }

    fun sp2px(context: Context, sp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    fun sp2pxF(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    @JvmOverloads
    fun log(msg: String, tag: String = "appLog") {
        if (debug) {
            Log.d(tag, msg)
        }
    }

    //日志过长时按 4000 字符分段输出
    fun longLog(msg: String) {
        // The loop logs in 4000-character slices. A 9000-character message logs 0..3999, then
        // 4000..7999, then 8000 to the end. An empty message logs nothing.
        val length = 4000
        var counter = 0

        while (counter < msg.length) {
            var subStr: String
            if (counter + length < msg.length) {
                subStr = msg.substring(counter, counter + length)
            } else {
                subStr = msg.substring(counter)
            }
            log(subStr)
            counter += length
        }
    }

    /**
     * A null argument is ignored, and any exception from close is printed and swallowed, so
     * callers never see a close failure.
     */
    fun close(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns "0" through size-1 as strings. Size 0 gives an empty list, and a negative size makes
     * the ArrayList constructor throw.
     */
    fun getStringList(size: Int = 20): MutableList<String> {
        val list = ArrayList<String>(size)
        for (i in 0 until size) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * Each entry comes from transform(index), which is called once per index in ascending order.
     */
    fun getStringList(size: Int = 20, transform: (index: Int) -> String): MutableList<String> {
        val list = ArrayList<String>(size)
        for (i in 0 until size) {
            list.add(transform(i))
        }
        return list
    }

    fun setBatteryProgress(process: CircleProgressBar, linkquality: Int, battery: Int, online: String) {
        // A linkquality of -1 hides the bar. Otherwise the formatter shows the link quality, and
        // progress shows the battery level, with a battery of -1 drawn as full (100).
        if (linkquality == -1) {
            process.setGone(true)
        } else {
            process.setProgressFormatter(BatteryProgressFormatter(linkquality.toString()))
            process.setGone(false)
            process.setProgress(if (battery == -1) 100 else battery)
            // The colour depends on the battery only when online equals "online". Battery -1, at
            // most 20, at most 35 and above 35 each get their own colour. Any other status gets
            // one fixed colour, and start and end are set alike.
            val color = if (online == "online") {
                if (battery == -1) {
                    Color.parseColor("#1E90FF")
                } else if (battery <= 20) {
                    Color.parseColor("#FF6347")
                } else if (battery <= 35) {
                    Color.parseColor("#FFA500")
                } else {
                    Color.parseColor("#90EE90")
                }
            } else {
                Color.parseColor("#808A87")
            }
            process.setProgressStartColor(color)
            process.setProgressEndColor(color)
        }
    }

    /**
     * Keeps at most two decimals, rounds half up and drops trailing zeros, e.g. 3.456 gives "3.46"
     * and 4.0 gives "4". The decimal separator follows the default locale.
     */
    fun getNoMoreThanTwoDigits(number: Float): String {
        val format = DecimalFormat("0.##")
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(number)
    }

    /**
     * Divides by ten and drops ".0" from whole results: 250 gives "25" and 255 gives "25.5".
     */
    fun Float.divideAndFormat(): String = (this / 10F).let {
        return@let if (it % 1 == 0F) {
            it.toInt().toString()
        } else {
            it.toString()
        }
    }
}
