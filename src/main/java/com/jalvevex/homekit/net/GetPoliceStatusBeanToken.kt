/*
 * Gson TypeToken whose captured target type is a plain String.
 */
package com.jalvevex.homekit.net

import com.google.gson.reflect.TypeToken

internal class GetPoliceStatusBeanToken : TypeToken<String>()
