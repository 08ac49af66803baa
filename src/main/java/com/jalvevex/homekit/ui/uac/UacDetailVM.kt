/*
 * Fetches one Uac by ID through Repository.uacDetail and exposes it as read-only LiveData; on a
 * socket timeout, publicBaseUrl gets a callback that repeats the same request.
 */
package com.jalvevex.homekit.ui.uac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class UacDetailVM : BaseViewModel() {

    private val _bean = MutableLiveData<Uac>()
    val bean: LiveData<Uac> = _bean

    fun uacDetailRequest(uacID: String) {
        launchSilent({
            // A null data field leaves bean untouched, so observers keep whatever value they last
            // saw.
            Repository.uacDetail(uacID).data?.let {
                _bean.value = it
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { uacDetailRequest(uacID) }
            }
        })
    }
}
