/*
 * Requests a quick alias add from Repository and emits 1 on addResult when it succeeds. On a
 * socket timeout, it hands publicBaseUrl a block that repeats the same add.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AliasQuickVM : BaseViewModel() {

    private val _addResult = SingleLiveEvent<Int>()
    val addResult: LiveData<Int> = _addResult

    /**
     * 新增内容
     */
    fun addAlias(cate: String, data: String) {
        launchWithLoading({
            val result = Repository.quickAddAlias(cate, data)
            // Only status 1 emits a value; any other status leaves observers without a result.
            if (result.status == 1) {
                _addResult.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    // Repeats with the same arguments, so another timeout comes back through this
                    // handler.
                    addAlias(cate, data)
                }
            }
        })
    }
}
