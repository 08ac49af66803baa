/*
 * Inflates the weather header layout into this FrameLayout and keeps references to its child
 * views, exposed to Java callers as public fields through @JvmField. Callers fill the weather,
 * temperature and date texts through setWeatherData and wire the previous and next arrows through
 * the two listener setters.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.jalvevex.homekit.R

class WeatherHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val mIv: ImageView
    @JvmField
    val mTvWeather: TextView
    @JvmField
    val mTvTemperature: TextView
    @JvmField
    val mTvAir: TextView
    @JvmField
    val mTvToday: TextView
    @JvmField
    val mIvPrevious: ImageView
    @JvmField
    val mIvNext: ImageView

    init {
        // The layout must be attached to this view first, because each findViewById below searches
        // only the children that this inflate adds.
        inflate(context, R.layout.layout_main_header_weather, this)
        mIv = findViewById(R.id.iv)
        mTvWeather = findViewById(R.id.tv_weather)
        mTvTemperature = findViewById(R.id.tv_temperature)
        mTvAir = findViewById(R.id.tv_air)
        mTvToday = findViewById(R.id.tv_today)
        mIvPrevious = findViewById(R.id.iv_previous)
        mIvNext = findViewById(R.id.iv_next)
    }

    /**
     * Only these three texts change here; the image and air views keep whatever the layout or
     * direct field access gave them.
     */
    fun setWeatherData(weather: String, temperature: String, date: String) {
        mTvWeather.text = weather
        mTvTemperature.text = temperature
        mTvToday.text = date
    }

    fun setPreviousClickListener(listener: View.OnClickListener) {
        mIvPrevious.setOnClickListener(listener)
    }

    fun setNextClickListener(listener: View.OnClickListener) {
        mIvNext.setOnClickListener(listener)
    }

}
