/*
 * Requests a QR code image URL and a new tree token from Repository through launchSilent, and
 * publishes each result as a one-shot event. On a SocketTimeoutException, each request passes a
 * call to itself to publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class QrcodeVM : BaseViewModel() {
    private val _imgUrl = SingleLiveEvent<String>()
    val imgUrl: LiveData<String> = _imgUrl

    private val _reset = SingleLiveEvent<Int>()
    val reset: LiveData<Int> = _reset

    fun getQrcode() {
        launchSilent({
            val response = Repository.getQrcode()

            // A null url emits nothing, so observers get no event.
            response.url?.let {
                _imgUrl.value = it
            }
        }, {
            // Any failure other than a socket timeout is dropped without notice.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    getQrcode()
                }
            }
        })
    }

    /**
     * 重新获取tree-token
     */
    fun reToken() {
        launchSilent({
            val response = Repository.reToken()

            response.tree_token?.let {
                // The token is added to the list for rpiId only when an rpiId is stored, but
                // SpUtils.token is always replaced. Reset then fires 1.
                if (SpUtils.rpiId.isNotEmpty())
                    SpUtils.addTokenList(SpUtils.rpiId, it)
                SpUtils.token = it
                _reset.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    reToken()
                }
            }
        })
    }
}
