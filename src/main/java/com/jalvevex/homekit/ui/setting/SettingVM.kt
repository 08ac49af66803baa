/*
 * Sends a logout request through launchSilent, exposing no result. On a socket timeout only, it
 * passes publicBaseUrl a callback that calls logout again.
 */
package com.jalvevex.homekit.ui.setting

import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class SettingVM : BaseViewModel() {
    fun logout() {
        launchSilent(block = {
            Repository.logout()
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    logout()
                }
            }
        })
    }
}
