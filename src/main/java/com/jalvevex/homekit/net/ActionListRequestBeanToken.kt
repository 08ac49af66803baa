/*
 * Gson TypeToken subclass capturing List<Action> so the generic type survives erasure.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Action
import com.google.gson.reflect.TypeToken

internal class ActionListRequestBeanToken : TypeToken<List<Action>>()
