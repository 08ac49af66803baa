/*
 * Gson TypeToken that captures a single AliasDevice, not a list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AliasDevice
import com.google.gson.reflect.TypeToken

class ListAliasDeviceRequestHomeToken : TypeToken<AliasDevice>()
