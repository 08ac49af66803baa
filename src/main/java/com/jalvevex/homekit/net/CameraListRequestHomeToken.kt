/*
 * Gson TypeToken that captures List<Camera>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Camera
import com.google.gson.reflect.TypeToken

internal class CameraListRequestHomeToken : TypeToken<List<Camera>>()
