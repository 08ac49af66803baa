/*
 * Gson TypeToken that captures List<LogTypeBean>, the same type as GetActionLogTypeHomeToken.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.LogTypeBean
import com.google.gson.reflect.TypeToken

internal class GetMessageTypeBeanToken : TypeToken<List<LogTypeBean>>()
