/*
 * Loads the room list from the repository into LiveData that the activity observes.
 */
package com.jalvevex.homekit.ui.mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

/**
 * 模式下绑定的设备
 */
class ModeDeviceVM : BaseViewModel() {

    private val _bean = MutableLiveData<List<Room>>()
    val bean: LiveData<List<Room>> = _bean

    //查询房间列表，超时后切换地址重试
    fun roomListRequest() {
        launchWithLoading({
            val resp = Repository.requestRoomList()
            // Null data leaves the last posted value unchanged.
            resp.data?.let {
                _bean.value = it
            }
        }, {
            // Only timeouts retry. Each one switches the base address and calls this method again,
            // and other errors end the request.
            if (it is SocketTimeoutException) {
                publicBaseUrl { roomListRequest() }
            }
        })
    }
}
