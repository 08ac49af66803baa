/*
 * Gson TypeToken that captures List<BrandBean> from the tuya bean package.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.tuya.BrandBean
import com.google.gson.reflect.TypeToken

class GetTuYaBrandsListHomeToken : TypeToken<List<BrandBean>>()
