// Stand-in for com.tencent.mmkv.MMKV (its native library cannot load on the JVM): the
// default store is the app's SharedPreferences file "mmkv.default".
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun encode(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun encode(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun encode(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    fun decodeString(key: String): String? = preferences.getString(key, null)

    fun decodeBool(key: String): Boolean = decodeBool(key, false)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun decodeStringSet(key: String): Set<String>? = preferences.getStringSet(key, null)?.let { HashSet(it) }

    companion object {
        private var defaultStore: MMKV? = null

        @JvmStatic
        fun initialize(context: Context) {
            defaultStore = MMKV(context.applicationContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = checkNotNull(defaultStore) { "MMKV.initialize(context) must be called first" }
    }
}
