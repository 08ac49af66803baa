/*
 * Gson TypeToken that captures SensorBodyBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.SensorBodyBean
import com.google.gson.reflect.TypeToken

internal class GetSensordataBeanToken : TypeToken<SensorBodyBean>()
