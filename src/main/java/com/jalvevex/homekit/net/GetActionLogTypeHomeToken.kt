/*
 * Gson TypeToken that captures List<LogTypeBean>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.LogTypeBean
import com.google.gson.reflect.TypeToken

class GetActionLogTypeHomeToken: TypeToken<List<LogTypeBean>>()
