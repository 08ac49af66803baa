/*
 * Gson TypeToken that captures List<AirFloorBean> for deserializing JSON into that type.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AirFloorBean
import com.google.gson.reflect.TypeToken

internal class AirRequestBeanToken : TypeToken<List<AirFloorBean>>()
