/*
 * Loads the area list and saves one area's status and time, and gives the results to the screen as
 * LiveData. If either request fails with a SocketTimeoutException, it calls publicBaseUrl with a
 * block that runs the same request again.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.HomeBeanOld
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AreaListVM : BaseViewModel() {

    private val _bean = MutableLiveData<HomeBeanOld>()
    val bean = _bean as LiveData<HomeBeanOld>

    private val _savePosition = MutableLiveData<Int>()
    val savePosition = _savePosition as LiveData<Int>

    /**
     * Values of the latest save attempt. They are set before the network call, so the activity
     * reads them when savePosition emits.
     */
    var lastTime = ""
    var lastStatus = ""

    fun floorRequest() {
        launchWithLoading({
            // A response with null data leaves bean unchanged.
            Repository.homeRequestOld().data?.let { _bean.value = it }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { floorRequest() }
            }
        })
    }

    fun saveRequest(position: Int, floor: String, status: String, time: String) {
        launchWithLoading({
            lastTime = time
            lastStatus = status
            // Only status 1 counts as success. Any other status leaves savePosition unchanged, so
            // the row is not updated.
            if (Repository.saveFloor(floor, status, time).status == 1) {
                _savePosition.value = position
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { saveRequest(position, floor, status, time) }
            }
        })
    }
}
