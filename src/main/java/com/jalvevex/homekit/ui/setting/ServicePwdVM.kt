/*
 * Saves the service password through Repository and publishes a one-shot event when the save
 * succeeds. When the request times out, it retries through publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class ServicePwdVM : BaseViewModel() {

    private val _save = SingleLiveEvent<Int>()
    val save: LiveData<Int> = _save

    fun saveServicePwd(pwd: String) {
        launchSilent({
            val res = Repository.saveServicePwd(pwd)
            // Only status 1 emits the event, so any other status ends silently with no feedback to
            // the screen.
            if (res.status == 1) {
                _save.value = 1
            }
        }, {
            // on timeout, retry through publicBaseUrl
            if (it is SocketTimeoutException) {
                publicBaseUrl { saveServicePwd(pwd) }
            }
        })
    }
}
