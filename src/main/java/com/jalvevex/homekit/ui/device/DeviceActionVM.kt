/*
 * Loads the trigger list and deletes triggers through Repository inside launchWithLoading,
 * publishing results as LiveData. On a SocketTimeoutException, each error handler passes a block
 * that repeats the same call to publicBaseUrl.
 */
package com.jalvevex.homekit.ui.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Action
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceActionVM : BaseViewModel() {

    private val _list = MutableLiveData<List<Action>>()
    val list: LiveData<List<Action>> = _list

    private val _result = SingleLiveEvent<Any>()
    val result: LiveData<Any> = _result

    /**
     * 获取设备触发器列表
     */
    fun actionListRequest(update: Boolean = false): Unit = launchWithLoading({
        // A null data field leaves the previously published list unchanged.
        Repository.actionListRequest().data?.let { list -> _list.value = list }
    }, {
        // Only timeouts lead to a retry; other errors are ignored here.
        if (it is SocketTimeoutException) {
            publicBaseUrl {
                actionListRequest(update)
            }
        }
    }, update = update)


    /**
     * 删除触发器
     */
    fun deleteDeviceAction(actionID: String): Unit = launchWithLoading({
        // Only status 1 counts as success and emits 1 on result; any other status emits nothing.
        if (Repository.deleteDeviceAction(actionID).status == 1) {
            _result.value = 1
        }
    }, {
        if (it is SocketTimeoutException) {
            publicBaseUrl { deleteDeviceAction(actionID) }
        }
    })

}
