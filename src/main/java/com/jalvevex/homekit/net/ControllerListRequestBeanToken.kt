/*
 * Gson TypeToken that captures List<Controller>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Controller
import com.google.gson.reflect.TypeToken

internal class ControllerListRequestBeanToken : TypeToken<List<Controller>>()
