/*
 * Holds the state of the message list screen. Each request calls Repository inside
 * launchWithLoading or launchSilent and publishes its result through a private mutable holder that
 * is exposed as read-only LiveData. On a socket timeout, every request passes publicBaseUrl a
 * lambda that repeats the same call with the same arguments.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.bean.MessageBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class MessageListVM : BaseViewModel() {
    private val _model = MutableLiveData<List<MessageBean>>()
    val model: LiveData<List<MessageBean>> = _model

    private val _typeList = MutableLiveData<List<LogTypeBean>>()
    val typeList: LiveData<List<LogTypeBean>> = _typeList

    private val _readPosition = MutableLiveData<Int>()
    val readPosition: LiveData<Int> = _readPosition

    /**
     * Set to true at the start of getModel's block and back to false in its onComplete.
     */
    var isLoading = false
    /**
     * A message_count that is not numeric, for example "abc", becomes 0.
     */
    var mUnReadCount = 0
    var pageStart = 0

    fun getModel(total: Int, page: Int, type: String) {
        launchWithLoading(block = {
            isLoading = true
            val response = Repository.getMessageList(
                total.toString(),
                page,
                type
            )
            mUnReadCount = response.message_count.toIntOrNull() ?: 0
            val data = response.data
            data?.run {
                // Only runs when data is non-null, so a null page leaves pageStart at the previous
                // total.
                this@MessageListVM.pageStart = total
                // Null entries are dropped, and the new list replaces the previous value rather
                // than being appended to it.
                _model.value = data.filterNotNull()
            }
        }, onError = {
            if (it is SocketTimeoutException) publicBaseUrl {
                getModel(total, page, type)
            }
        }, onComplete = {
            isLoading = false
        })
    }

    fun typeRequest() {
        launchWithLoading(block = {
            val data = Repository.getMessageType().data
            data?.run {
                _typeList.value = data.filterNotNull()
            }
        }, onError = {
            if (it is SocketTimeoutException) publicBaseUrl {
                typeRequest()
            }
        })
    }

    fun readMessage(position: Int, id: String) {
        launchSilent({
            val response = Repository.readMessage(id)
            // Only status 1 emits the position, so any other status leaves observers unaware of
            // the read.
            if (response.status == 1) {
                _readPosition.value = position
            }
        }, {
            if (it is SocketTimeoutException) publicBaseUrl {
                readMessage(position, id)
            }
        })
    }
}
