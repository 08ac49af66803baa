/*
 * Gson TypeToken that captures List<MessageBean>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.MessageBean
import com.google.gson.reflect.TypeToken

internal class GetMessageListHomeToken : TypeToken<List<MessageBean>>()
