/*
 * Gson TypeToken that captures List<Device>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Device
import com.google.gson.reflect.TypeToken

class DeviceListRequestBeanToken : TypeToken<List<Device>>()
