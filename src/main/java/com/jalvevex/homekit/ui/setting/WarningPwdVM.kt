/*
 * Fetches a code status and submits a password with a code through Repository, publishing results
 * on two SingleLiveEvent fields. getPoliceCode posts the response status to code, while postPwd
 * posts to pwd only on success; a socket timeout in postPwd hands a rerun of itself to
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class WarningPwdVM : BaseViewModel() {

    private val _code = SingleLiveEvent<Int>()
    val code: LiveData<Int> = _code
    fun getPoliceCode() {
        launchSilent({
            val bean = Repository.getPoliceCode()
            _code.value = bean.status
        }, {
            // Any failure reports 0, so observers can't tell a failed request from a returned
            // status of 0.
            _code.value = 0
        })
    }

    private val _pwd = SingleLiveEvent<Int>()
    val pwd: LiveData<Int> = _pwd
    fun postPwd(pwd: String, code: String) {
        launchSilent({
            val bean = Repository.setPolicePwd(pwd, code)
            // Any other status posts nothing to pwd.
            if (bean.status == 1) {
                _pwd.value = 1
            }
        }, {
            // On timeout, refresh the base URL and try again
            if (it is SocketTimeoutException) {
                // The rerun uses the same pwd and code, and a timeout on it takes this branch
                // again; other errors post nothing.
                publicBaseUrl { postPwd(pwd, code) }
            }
        })
    }
}
