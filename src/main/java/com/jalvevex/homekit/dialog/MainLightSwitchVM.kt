/*
 * Keeps the row and state of the last toggle for the dialog, and runs the status request inside
 * launchWithLoading, posting the response's status to setStatus.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainLightSwitchVM : BaseViewModel() {

    var lastCheck = false // 上次改变
    var lastPosition = 0 // 上一次改变的位置

    /**
     * The dialog treats 1 as success and any other value as failure.
     */
    private val _setStatus = MutableLiveData<Int>() // 灯光开启关闭请求，成功1
    val setStatus: LiveData<Int> = _setStatus

    /** 修改开启关闭状态 */
    fun setNameStatus(id: String, data: String) {
        launchWithLoading ({
            val bean = Repository.setNameStatus(id, data)
            _setStatus.value = bean.status
        })
    }
}
