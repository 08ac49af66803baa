/*
 * Gson TypeToken that captures List<DoorBellsBean>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.DoorBellsBean
import com.google.gson.reflect.TypeToken

internal class ListDoorbellsBeanToken : TypeToken<List<DoorBellsBean>>()
