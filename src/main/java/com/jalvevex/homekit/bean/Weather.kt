/*
 * Holds a weather record read by Gson, where the annotations map short JSON keys to fields, and
 * derives display values from it. When the nested current reading has a temperature, the current
 * weather and temperature are shown with a fixed label. Otherwise the day's weather, its
 * low-to-high range and its date are shown.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Weather(
    var date: String = "",
    @SerializedName(value = "tempn")
    var low: String = "",
    @SerializedName(value = "temp")
    var high: String = "",
    var weather: String = "",
    @SerializedName(value = "wd")
    var wind: String = "",
    @SerializedName(value = "ws")
    var windSpeed: String = "",
    @SerializedName(value = "curr")
    var current: Current = Current()
) : Serializable {
    data class Current(
        @SerializedName(value = "temp")
        var temperature: String = "",
        var weather: String = "",
        val wd: String = "",
        val ws: String = ""
    ) : Serializable

    /**
     * Example: with low 3, high 9 and no current temperature, the pair is (weather, "3 ~ 9").
     */
    val weatherAndTemperature: Pair<String, String> get() {
        return if (current.temperature.isNotEmpty()) {
            current.weather to current.temperature
        } else {
            weather to "$low ~ $high"
        }
    }

    val dateShow: String get() {
        // Same test as weatherAndTemperature, so the label matches the values.
        return if (current.temperature.isNotEmpty()) {
            "今天"
        } else {
            date
        }
    }
}
