/*
 * Gson TypeToken that captures List<SceneBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.SceneBean
import com.google.gson.reflect.TypeToken

internal class SceneListRequestBeanToken : TypeToken<List<SceneBean>>()
