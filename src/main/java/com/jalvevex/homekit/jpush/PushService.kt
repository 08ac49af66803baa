/*
 * Extends the JPush JCommonService without overriding anything, so every behavior is inherited.
 */
package com.jalvevex.homekit.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {
}
