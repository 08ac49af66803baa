/*
 * Gson TypeToken that captures List<Uac>, the same type as RequestUacRoomListHomeToken.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Uac
import com.google.gson.reflect.TypeToken

class UacListRequestBeanToken : TypeToken<List<Uac>>()
