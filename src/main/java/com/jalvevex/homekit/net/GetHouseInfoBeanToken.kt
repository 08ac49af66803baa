/*
 * Gson TypeToken that captures HouseInfo as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.HouseInfo
import com.google.gson.reflect.TypeToken

class GetHouseInfoBeanToken : TypeToken<HouseInfo>()
