/*
 * Gson TypeToken that captures List<RoomModeBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.RoomModeBean
import com.google.gson.reflect.TypeToken

internal class ModeListRequestBeanToken : TypeToken<List<RoomModeBean>>()
