/*
 * Gson TypeToken that captures List<LightFloorBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.LightFloorBean
import com.google.gson.reflect.TypeToken

internal class LightRequestBeanToken : TypeToken<List<LightFloorBean>>()
