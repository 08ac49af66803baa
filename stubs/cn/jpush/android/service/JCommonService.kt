// Stand-in for the push SDK's cn.jpush.android.service.JCommonService: the Service base class the app's PushService
// extends; the push service itself is not rebuilt, so it does not bind.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
