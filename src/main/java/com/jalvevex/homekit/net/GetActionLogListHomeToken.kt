/*
 * Gson TypeToken that captures List<DeviceLogBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.DeviceLogBean
import com.google.gson.reflect.TypeToken

class GetActionLogListHomeToken : TypeToken<List<DeviceLogBean>>()
