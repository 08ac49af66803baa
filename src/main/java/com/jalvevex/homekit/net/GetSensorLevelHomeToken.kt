/*
 * Gson TypeToken that captures List<SensorLevel>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.SensorLevel
import com.google.gson.reflect.TypeToken

internal class GetSensorLevelHomeToken : TypeToken<List<SensorLevel>>()
