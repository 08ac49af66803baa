/*
 * Gson TypeToken that captures a single Room as the target type.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Room
import com.google.gson.reflect.TypeToken

internal class RoomDetailRequestHomeToken : TypeToken<Room>()
