/*
 * Gson TypeToken that captures List<ZigBeeBean>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ZigBeeBean
import com.google.gson.reflect.TypeToken

internal class GetGatewayDoorsHomeToken : TypeToken<List<ZigBeeBean>>()
