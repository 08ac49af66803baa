/*
 * Gson TypeToken that captures AutomationTotal as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AutomationTotal
import com.google.gson.reflect.TypeToken

internal class AutomationListRequestHomeToken : TypeToken<AutomationTotal>()
