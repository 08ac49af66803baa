/*
 * Gson TypeToken that captures KeyResponse as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.KeyResponse
import com.google.gson.reflect.TypeToken

internal class GetDeviceAuthBeanToken : TypeToken<KeyResponse>()
