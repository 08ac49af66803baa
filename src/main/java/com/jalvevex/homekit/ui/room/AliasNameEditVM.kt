/*
 * Renames an alias via Repository.updateAliasName under launchWithLoading; only a response status
 * of 1 posts 1 to setFlag, so observers see nothing on other statuses.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

import java.net.SocketTimeoutException

class AliasNameEditVM : BaseViewModel() {

    private val _setFlag = MutableLiveData<Int>()
    val setFlag: LiveData<Int> = _setFlag

    fun updateAliasName(aliasId: String, name: String) {
        launchWithLoading({
            val respond = Repository.updateAliasName(aliasId, name)
            if (respond.status == 1) {
                _setFlag.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                // Only a socket timeout triggers a retry of the same rename, run inside the
                // publicBaseUrl callback.
                publicBaseUrl {
                    updateAliasName(aliasId, name)
                }
            }
        })
    }
}
