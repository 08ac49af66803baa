/*
 * Sends a new or edited alias to Repository inside launchWithLoading and fires postLight once when
 * the reply status is 1, which the activity takes as success. Other statuses do nothing, and on a
 * SocketTimeoutException the same call is handed to publicBaseUrl to run again with the same
 * arguments.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AddDoorVM : BaseViewModel() {
    /**
     * It is a single event, so each success is delivered once, and callers only see it through the
     * read-only postLight.
     */
    private val _postLight: SingleLiveEvent<Int> = SingleLiveEvent()
    val postLight: LiveData<Int> = _postLight

    /**
     * 新建别名
     */
    fun aliasAddWithId(data: String, cate: String) {
        launchWithLoading(block = {
            val result = Repository.aliasAddWithId(data, cate)
            if (result.status == 1) {
                _postLight.value = 1
            }
        }, onError = {onError ->
            if (onError is SocketTimeoutException) {
                publicBaseUrl { aliasAddWithId(data,cate) }
            }

        })
    }

    /**
     * 修改别名
     */
    fun updateAliasAddWithId(nameID: String, data: String, cate: String) {
        launchWithLoading(block = {
            val result = Repository.updateAliasAddWithId(nameID, data, cate)
            if (result.status == 1) {
                _postLight.value = 1
            }
        }, onError = {onError ->
            if (onError is SocketTimeoutException) {
                publicBaseUrl { updateAliasAddWithId(nameID,data,cate) }
            }

        })
    }
}
