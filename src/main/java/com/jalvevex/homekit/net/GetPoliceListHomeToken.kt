/*
 * Gson TypeToken that captures List<WarningRoomBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.WarningRoomBean
import com.google.gson.reflect.TypeToken

internal class GetPoliceListHomeToken : TypeToken<List<WarningRoomBean>>()
