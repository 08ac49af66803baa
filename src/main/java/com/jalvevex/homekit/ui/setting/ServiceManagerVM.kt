/*
 * Loads the service user and resets its password through Repository, running each call inside
 * launchWithLoading with a success block and an error block. bean holds the latest user for the
 * screen, while reset signals a successful password reset. On a SocketTimeoutException, the error
 * block calls publicBaseUrl and then runs the same method again. Any other error is ignored here.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.ServiceUserBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class ServiceManagerVM : BaseViewModel() {

    private val _bean = MutableLiveData<ServiceUserBean>()
    val bean: LiveData<ServiceUserBean> = _bean

    /**
     * A SingleLiveEvent is used so the reset signal acts as a one-shot event rather than state.
     */
    private val _reset = SingleLiveEvent<Int>()
    val reset: LiveData<Int> = _reset

    fun getServiceUser() {
        launchWithLoading({
            val result = Repository.getServiceUser()
            // If data is null, bean is left unchanged, so the screen keeps showing the last user.
            result.data?.let {
                _bean.value = it
            }
        }, {
            // on timeout, switch the base URL and retry
            if (it is SocketTimeoutException) {
                // Each timeout starts another call. This method sets no retry limit of its own.
                publicBaseUrl {
                    getServiceUser()
                }
            }
        })
    }

    fun resetServicePwd() {
        launchWithLoading({
            val result = Repository.resetServicePwd()
            // Any status other than 1 is treated as failure and produces no signal.
            if (result.status == 1) {
                _reset.value = 1
            }
        }, {
            // on timeout, switch the base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    resetServicePwd()
                }
            }
        })
    }
}
