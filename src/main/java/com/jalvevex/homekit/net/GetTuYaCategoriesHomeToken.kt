/*
 * Gson TypeToken that captures List<CategoryBean> from the tuya bean package.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.tuya.CategoryBean
import com.google.gson.reflect.TypeToken

class GetTuYaCategoriesHomeToken : TypeToken<List<CategoryBean>>()
