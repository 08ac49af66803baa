/*
 * Gson TypeToken that captures List<PlanBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.PlanBean
import com.google.gson.reflect.TypeToken

internal class PlanRequestBeanToken : TypeToken<List<PlanBean>>()
