/*
 * Gson TypeToken that captures List<Room> as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Room
import com.google.gson.reflect.TypeToken

internal class AllChildRoomListRequestHomeToken : TypeToken<List<Room>>()
