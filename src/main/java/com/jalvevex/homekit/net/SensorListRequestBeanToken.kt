/*
 * Gson TypeToken that captures List<Sensor>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Sensor
import com.google.gson.reflect.TypeToken

class SensorListRequestBeanToken : TypeToken<List<Sensor>>()
