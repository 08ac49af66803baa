/*
 * Loads one page of action logs and the list of log types from Repository and publishes each
 * result through its LiveData. Both requests run inside launchWithLoading. On a
 * SocketTimeoutException, each passes a retry of itself, with the same arguments, to
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.DeviceLogBean
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

/**
 * 操作日志
 */
class ActionLogVM : BaseViewModel() {

    // 操作日志
    private val _list = MutableLiveData<List<DeviceLogBean>>()
    val list: LiveData<List<DeviceLogBean>> = _list

    // 操作日志类型
    private val _typeList = MutableLiveData<List<LogTypeBean>>()
    val typeList: LiveData<List<LogTypeBean>> = _typeList

    // 最近一次成功加载的起始位置
    var pageStart = 0

    // 操作日志
    fun houseListRequest(update: Boolean, start: Int, pageSize: Int, type: String) {
        // launchWithLoading receives the negation of the caller's update, so update = true passes
        // false.
        launchWithLoading({
            val response = Repository.getActionLogList(start.toString(), pageSize, type)
            response.data?.let {
                // pageStart changes only when the response carries data, so a failed or data-less
                // request keeps the previous offset.
                pageStart = start
                _list.value = it
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    houseListRequest(update, start, pageSize, type)
                }
            }
        }, update = !update)
    }

    // 操作日志类型
    fun typeRequest() {
        launchWithLoading({
            val response = Repository.getActionLogType()
            // A null data field leaves typeList at its previous value.
            response.data?.let {
                _typeList.value = it
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    typeRequest()
                }
            }
        })
    }

}
