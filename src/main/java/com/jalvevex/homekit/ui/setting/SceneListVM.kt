/*
 * Holds the scene-list screen's data. aliasListRequest loads the alias device list into bean, and
 * deleteAlias removes one alias and signals success through its own event. Both run inside
 * launchWithLoading. Only on a SocketTimeoutException do they call publicBaseUrl with a lambda
 * that repeats the same request, and no other error is handled here.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class SceneListVM : BaseViewModel() {
    private val _bean = MutableLiveData<AliasDevice>()
    val bean: LiveData<AliasDevice>
        get() = _bean

    /**
     * A SingleLiveEvent, so one successful delete triggers one reload and is not replayed later.
     */
    private val _deleteAlias = SingleLiveEvent<Int>()
    val deleteAlias: LiveData<Int>
        get() = _deleteAlias


    fun aliasListRequest(refresh: Boolean = false) {
        launchWithLoading({
            val response = Repository.listAliasDeviceRequest()
            // A null data field leaves bean unchanged, and the screen keeps its current list.
            response.data?.let {
                _bean.value = it
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { aliasListRequest(refresh) }
            }
        }, update = !refresh)
    }

    fun deleteAlias(id: String) {
        launchWithLoading({
            val response = Repository.delDeviceName(id)
            // Only status 1 counts as success, and any other status emits nothing.
            if (response.status == 1) {
                _deleteAlias.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { deleteAlias(id) }
            }
        })
    }
}
