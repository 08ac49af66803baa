// Stand-in for the push SDK's cn.jpush.android.api.JPushInterface (the push service is not rebuilt): init and
// stopPush record the push state in the SharedPreferences file "jpush" (key "push_started"); with no
// push server there is no registration, so the registration id is empty.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic
    fun init(context: Context) {
        setStarted(context, true)
    }

    @JvmStatic
    fun stopPush(context: Context) {
        setStarted(context, false)
    }

    @JvmStatic
    fun getRegistrationID(context: Context): String = ""

    private fun setStarted(context: Context, started: Boolean) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("push_started", started).apply()
    }
}
