/*
 * Gson TypeToken that captures List<Room>, the same target type as
 * AllChildRoomListRequestHomeToken.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Room
import com.google.gson.reflect.TypeToken

internal class ChildRoomListRequestHomeToken : TypeToken<List<Room>>()
