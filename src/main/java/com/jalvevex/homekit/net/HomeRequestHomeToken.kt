/*
 * Gson TypeToken that captures HomeBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.HomeBean
import com.google.gson.reflect.TypeToken

internal class HomeRequestHomeToken : TypeToken<HomeBean>()
