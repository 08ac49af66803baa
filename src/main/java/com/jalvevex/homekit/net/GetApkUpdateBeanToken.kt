/*
 * Gson TypeToken that captures ApkBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ApkBean
import com.google.gson.reflect.TypeToken

internal class GetApkUpdateBeanToken: TypeToken<ApkBean>()
