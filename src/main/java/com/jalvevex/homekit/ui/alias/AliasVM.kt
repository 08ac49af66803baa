/*
 * Loads the alias device list and deletes aliases, scene panels or devices through Repository,
 * publishing results as LiveData. Each request runs inside launchWithLoading with a success block
 * and a failure block. On SocketTimeoutException, the failure block passes publicBaseUrl a lambda
 * that calls the same method again with the same arguments.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AliasVM : BaseViewModel() {

    private val _bean = MutableLiveData<AliasDevice>()
    val bean: LiveData<AliasDevice> = _bean
    private val _homeBeanErr = MutableLiveData<Int>()
    val homeBeanErr: LiveData<Int> = _homeBeanErr
    /**
     * Shared by all three delete methods, so an observer receives 1 without knowing which delete
     * succeeded.
     */
    private val _deleteAlias = SingleLiveEvent<Int>()
    val deleteAlias: LiveData<Int> = _deleteAlias

    fun aliasListRequest(refresh: Boolean = false) {
        launchWithLoading({
            val data = Repository.listAliasDeviceRequest()
            // When data is null, _bean keeps its previous value.
            data.data?.run { _bean.value = this }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    // refresh is passed through so the repeated call uses the same update mode.
                    aliasListRequest(refresh)
                }
            }
            // Set on every failure, including the timeout case, after the lambda has been handed
            // to publicBaseUrl.
            _homeBeanErr.value = 1
        }, update = refresh)
    }

    fun deleteAlias(id: String) {
        launchWithLoading({
            val data = Repository.delDeviceName(id)
            // Any status other than 1 posts nothing.
            if (data.status == 1) {
                _deleteAlias.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteAlias(id)
                }
            }
        })
    }

    fun deleteControl(id: String) {
        launchWithLoading({
            val data = Repository.deleteScenePanel(id)
            if (data.status == 1) {
                _deleteAlias.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteControl(id)
                }
            }
        })
    }
    fun deleteDevice(id: String) {
        launchWithLoading({
            val data = Repository.delDevice(id)
            if (data.status == 1) {
                _deleteAlias.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteDevice(id)
                }
            }
        })
    }
}
