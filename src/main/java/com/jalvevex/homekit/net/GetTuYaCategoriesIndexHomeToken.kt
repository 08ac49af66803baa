/*
 * Gson TypeToken that captures List<String>, keeping the element type at runtime.
 */
package com.jalvevex.homekit.net

import com.google.gson.reflect.TypeToken

class GetTuYaCategoriesIndexHomeToken : TypeToken<List<String>>()
