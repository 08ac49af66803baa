/*
 * Gson TypeToken that captures List<House> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.House
import com.google.gson.reflect.TypeToken

class GetHouseListDataBeanToken : TypeToken<List<House>>()
