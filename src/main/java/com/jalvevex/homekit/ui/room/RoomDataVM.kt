/*
 * Loads data for a room ID and type through Repository and posts a non-null result to bean. A
 * socket timeout hands publicBaseUrl a block that repeats dataRequest with the same arguments.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.RoomDataBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

/**
 * 房间数据
 */
class RoomDataVM : BaseViewModel() {
    private val _bean = MutableLiveData<RoomDataBean>()

    val bean: LiveData<RoomDataBean> = _bean

    fun dataRequest(roomID: String, mCurrentType: String) {
        launchWithLoading({
            val data = Repository.requestRoomData(roomID, mCurrentType).data
            // An empty response emits nothing, so observers keep the previous bean.
            data?.run { _bean.value = this }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { dataRequest(roomID, mCurrentType) }
            }
        })
    }
}
