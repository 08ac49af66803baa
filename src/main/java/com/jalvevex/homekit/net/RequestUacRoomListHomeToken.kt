/*
 * Gson TypeToken that captures List<Uac>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Uac
import com.google.gson.reflect.TypeToken

internal class RequestUacRoomListHomeToken : TypeToken<List<Uac>>()
