/*
 * Gson TypeToken that captures Alias as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Alias
import com.google.gson.reflect.TypeToken

internal class AliasDetailRequestHomeToken : TypeToken<Alias>()
