/*
 * Gson TypeToken that captures CtrDeviceListModel as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.CtrDeviceListModel
import com.google.gson.reflect.TypeToken

internal class ControllerDeviceListBeanToken : TypeToken<CtrDeviceListModel>()
