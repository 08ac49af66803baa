/*
 * Sends Uac add and update requests through Repository and signals success by posting 1 to result.
 * Both methods share one error path, where a socket timeout gives publicBaseUrl a callback that
 * repeats the identical call with the same arguments.
 */
package com.jalvevex.homekit.ui.uac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class UacEditVM : BaseViewModel() {

    private val _result = MutableLiveData<Int>()
    val result: LiveData<Int> = _result

    fun addUacRequest(data: String) {
        launchWithLoading({
            // Any status other than 1 posts nothing, so result changes only on success.
            if (Repository.addUacRequest(data).status == 1) {
                _result.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { addUacRequest(data) }
            }
        })
    }

    fun updateUacRequest(uacId: String, data: String) {
        launchWithLoading({
            if (Repository.updateUacRequest(uacId, data).status == 1) {
                _result.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { updateUacRequest(uacId, data) }
            }
        })
    }

}
