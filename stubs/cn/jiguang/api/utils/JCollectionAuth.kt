// Stand-in for the push SDK's cn.jiguang.api.utils.JCollectionAuth: setAuth records whether data collection is
// allowed in the SharedPreferences file "jpush" (key "collection_auth").
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply()
    }
}
