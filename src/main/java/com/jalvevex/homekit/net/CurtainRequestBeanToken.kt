/*
 * Gson TypeToken that captures List<CurtainsFloorBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.CurtainsFloorBean
import com.google.gson.reflect.TypeToken

internal class CurtainRequestBeanToken : TypeToken<List<CurtainsFloorBean>>()
