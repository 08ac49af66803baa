/*
 * Gson TypeToken that captures List<HeatingFloorBean>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.HeatingFloorBean
import com.google.gson.reflect.TypeToken

class HeatingRequestBeanToken : TypeToken<List<HeatingFloorBean>>()
