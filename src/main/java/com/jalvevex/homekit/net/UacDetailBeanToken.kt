/*
 * Gson TypeToken that captures a single Uac as the target type.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Uac
import com.google.gson.reflect.TypeToken

class UacDetailBeanToken : TypeToken<Uac>()
