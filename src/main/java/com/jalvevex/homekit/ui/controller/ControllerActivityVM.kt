/*
 * Runs the controller list screen's network calls through launchWithLoading and Repository:
 * fetching all controllers, reloading one and deleting one. A fetched list is cached through
 * SpUtils before it is posted to list. Reload and delete post 1 to their events only when the
 * response status is 1. On a socket timeout, both of them hand a retry of themselves to
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class ControllerActivityVM: BaseViewModel() {
    private val _list = MutableLiveData<List<Controller>>()
    /**
     * Casting to LiveData gives outside observers a read-only view, so only this view model can
     * post values; reload and delete follow the same pattern.
     */
    val list = _list as LiveData<List<Controller>>

    private val _reload = SingleLiveEvent<Int>()
    val reload = _reload as LiveData<Int>

    private val _delete = SingleLiveEvent<Int>()
    val delete = _delete as LiveData<Int>

    /**
     * 获取主控列表
     */
    fun controllerListRequest() {
        launchWithLoading(block = {
            val r = Repository.controllerListRequest()
            r.data?.let {
                SpUtils.setControllerData(it)//缓存主控数据
                _list.value = it
            }
        })
    }

    /**
     * 重载主控
     */
    fun reloadRequest(controllerId: String) {
        launchWithLoading(block = {
            val r = Repository.reloadController(controllerId)
            if (r.status == 1) {
                _reload.value = 1
            }
        },
            onError = {
                if (it is SocketTimeoutException)
                    publicBaseUrl {
                        reloadRequest(controllerId)
                    }
            })
    }

    /**
     * 删除主控
     */
    fun deleteController(controllerId: String) {
        launchWithLoading(block = {
            val r = Repository.deleteController(controllerId)
            if (r.status == 1) {
                _delete.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException)
                publicBaseUrl {
                    deleteController(controllerId)
                }
        })
    }
}
