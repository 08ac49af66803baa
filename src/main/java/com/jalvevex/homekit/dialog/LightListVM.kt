/*
 * Sends light control requests through Repository, each wrapped in launchWithLoading. The second
 * block passed to launchWithLoading posts the caller's position to a LiveData. The per-alias
 * switch and brightness calls post a String position through lightFailure. The whole-room call
 * posts an Int position through lightAll.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.LightBean
import com.jalvevex.homekit.bean.LightRoom
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class LightListVM : BaseViewModel() {

    var isItemClick = false//全选标志
    var lastRoom: LightRoom? = null

    // 设置别名灯的开关
    private val _lightFailure = MutableLiveData<String>()
    val lightFailure: LiveData<String> = _lightFailure

    // 针对别名灯的开关
    fun setLightStatus(alias: LightBean, position: String) {
        launchWithLoading({
            // The status sent is derived from alias.isOpen when the block runs, so the caller sets
            // isOpen to the wanted state before calling.
            val status = if (alias.isOpen) "True" else "False"
            Repository.setNameStatus(alias.alias_id, status)
        }, {
            // The position is passed back unchanged so an observer can find the row it refers to.
            _lightFailure.value = position
        })
    }

    // 开启区域所有灯失败时的位置
    private val _lightAll = MutableLiveData<Int>()
    val lightAll: LiveData<Int> = _lightAll

    /**
     * Holds the brightness string from the most recent updateAliasLight call, starting at "0".
     */
    var lastLightNum: String = "0"

    // 设置别名灯的亮度
    fun updateAliasLight(aliasID: String, num: String, position: String) {
        launchWithLoading({
            // This is assigned before the request is made, so it holds the requested value
            // whatever the outcome of the request.
            lastLightNum = num
            Repository.setControllerLight(aliasID, num)
        }, {
            _lightFailure.value = position
        })
    }


    // 根据区域ID开启所有灯
    fun openAllLightRequest(room: LightRoom, position: Int) {
        launchWithLoading({
            // As in setLightStatus, the room's isALLOpen flag is sent as "True" or "False".
            val status = if (room.isALLOpen) "True" else "False"
            Repository.openAllLightRequest(room.room_id, status)
        }, {
            // Posts an Int position, while lightFailure posts String positions.
            _lightAll.value = position
        })
    }
}
