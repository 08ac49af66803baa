/*
 * Gson TypeToken that captures HomeBeanOld as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.HomeBeanOld
import com.google.gson.reflect.TypeToken

internal class HomeRequestOldHomeToken : TypeToken<HomeBeanOld>()
