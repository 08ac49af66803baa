/*
 * Gson TypeToken that captures List<Alias>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Alias
import com.google.gson.reflect.TypeToken

class AliasListRequestBeanToken : TypeToken<List<Alias>>()
