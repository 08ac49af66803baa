/*
 * Gson TypeToken that captures List<ServiceOrderBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ServiceOrderBean
import com.google.gson.reflect.TypeToken

internal class GetServiceOrdersBeanToken : TypeToken<List<ServiceOrderBean>>()
