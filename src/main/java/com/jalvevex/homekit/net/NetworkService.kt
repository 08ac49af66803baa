/*
 * Holds the shared Gson, the platform base URL and two lazily built API clients.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object NetworkService {
    var BASE_URL = SpUtils.platformUrl

    const val INIT_KEY = "YOUR_API_SECRET"

    /**
     * Untyped numbers parse as Long when integral, else as Double.
     */
    val gson: Gson = GsonBuilder()
        .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .create()

    /**
     * BASE_URL is captured on first access, so later changes do not reach api or apifrp.
     */
    val api: ApiService by lazy {
        ApiFactory.createService(BASE_URL, ApiService::class.java)
    }

    val apifrp: ApiService by lazy {
        ApiFactory.createServiceFrp(BASE_URL, ApiService::class.java)
    }

    const val TOKEN_HEADER_NAME = "RPI-Token"
}
