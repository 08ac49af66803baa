/*
 * Requests the service QR code from Repository and publishes its URL to the activity as a one-shot
 * event. On a socket timeout, publicBaseUrl is called and getQrcode runs again from its callback.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class ServiceQrcodeVM : BaseViewModel() {
    private val _imgUrl = SingleLiveEvent<String>()
    val imgUrl: LiveData<String> = _imgUrl
    fun getQrcode() {
        launchSilent({
            val result = Repository.getServiceQrcode()
            // A null url publishes nothing, so the image stays unloaded.
            result.url?.let {
                _imgUrl.value = it
            }
        }, {
            // On timeout, go through publicBaseUrl and request again
            if (it is SocketTimeoutException) publicBaseUrl { getQrcode() }
        })
    }
}
