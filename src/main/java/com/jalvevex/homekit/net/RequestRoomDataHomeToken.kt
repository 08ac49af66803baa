/*
 * Gson TypeToken that captures RoomDataBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.RoomDataBean
import com.google.gson.reflect.TypeToken

internal class RequestRoomDataHomeToken : TypeToken<RoomDataBean>()
