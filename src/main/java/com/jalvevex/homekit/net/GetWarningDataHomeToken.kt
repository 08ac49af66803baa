/*
 * Gson TypeToken that captures WarningBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.WarningBean
import com.google.gson.reflect.TypeToken

internal class GetWarningDataHomeToken : TypeToken<WarningBean>()
