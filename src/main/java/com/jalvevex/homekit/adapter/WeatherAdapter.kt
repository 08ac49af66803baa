/*
 * Feeds a banner with weather pages, each a full-size WeatherHeaderView showing one Weather's
 * weather, temperature and date. Taps on a page's previous and next controls go to the
 * constructor's listener as false and true, so the caller does the paging.
 */
package com.jalvevex.homekit.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.view.WeatherHeaderView
import com.youth.banner.adapter.BannerAdapter

class WeatherAdapter(list: MutableList<Weather>,private val listener: (Boolean) -> Unit) : BannerAdapter<Weather, WeatherAdapter.WeatherViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WeatherViewHolder {
        val weatherHeaderView = WeatherHeaderView(parent.context)
        weatherHeaderView.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        return WeatherViewHolder(weatherHeaderView)
    }


    override fun onBindView(holder: WeatherViewHolder, data: Weather, position: Int, size: Int) {
        // weatherAndTemperature is destructured, so its first component is taken as the weather
        // and its second as the temperature.
        val (weather, temperature) = data.weatherAndTemperature
        holder.weatherView.setWeatherData(weather,temperature,data.dateShow)
        holder.weatherView.setPreviousClickListener {
            listener.invoke(false)
        }
        holder.weatherView.setNextClickListener {
            listener.invoke(true)
        }
    }

    class WeatherViewHolder(val weatherView: WeatherHeaderView) : RecyclerView.ViewHolder(weatherView) {

    }
}
