/*
 * Gson TypeToken that captures List<Room> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Room
import com.google.gson.reflect.TypeToken

internal class RequestRoomListHomeToken : TypeToken<List<Room>>()
