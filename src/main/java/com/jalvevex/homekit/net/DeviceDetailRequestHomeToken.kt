/*
 * Gson TypeToken that captures Device as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Device
import com.google.gson.reflect.TypeToken

class DeviceDetailRequestHomeToken : TypeToken<Device>()
