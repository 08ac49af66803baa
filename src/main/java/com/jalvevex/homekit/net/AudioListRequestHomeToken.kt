/*
 * Gson TypeToken that captures List<AudioItem> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AudioItem
import com.google.gson.reflect.TypeToken

class AudioListRequestHomeToken : TypeToken<List<AudioItem>>()
