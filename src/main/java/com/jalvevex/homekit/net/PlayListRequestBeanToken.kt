/*
 * Gson TypeToken that captures List<MusicPlaying>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.MusicPlaying
import com.google.gson.reflect.TypeToken

class PlayListRequestBeanToken : TypeToken<List<MusicPlaying>>()
