/*
 * Gson TypeToken that captures List<Audio>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Audio
import com.google.gson.reflect.TypeToken

class MusicListRequestBeanToken : TypeToken<List<Audio>>()
