/*
 * Gson TypeToken that captures AutomationVisitorTotal as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.google.gson.reflect.TypeToken

internal class RequestVisitorListHomeToken : TypeToken<AutomationVisitorTotal>()
