/*
 * Gson TypeToken that captures LoginUser as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.LoginUser
import com.google.gson.reflect.TypeToken

internal class LoginBeanToken : TypeToken<LoginUser>()
