/*
 * Gson TypeToken that captures List<Weather> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Weather
import com.google.gson.reflect.TypeToken

internal class WeatherRequestBeanToken : TypeToken<List<Weather>>()
