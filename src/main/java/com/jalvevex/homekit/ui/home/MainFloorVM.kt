/*
 * Sends a whole-room light switch request and reports success through lightAll.
 */
package com.jalvevex.homekit.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainFloorVM : BaseViewModel() {

    private val _lightAll = MutableLiveData<Int?>()
    val lightAll: LiveData<Int?> = _lightAll
    var lastRoom: Room? = null
    var lastChecked = false

    fun openAllLightRequest(room: Room, isChecked: Boolean) {
        launchWithLoading({
            // These are recorded before the request runs, so they hold the latest attempt even if
            // it fails.
            lastRoom = room
            lastChecked = isChecked
            Repository.openAllLightRequest(
                room.id, if (isChecked) "False" else "True"
            ).apply {
                // Posting 1 again still notifies observers, so each success is delivered.
                if (status == 1) {
                    _lightAll.value = 1
                }
            }

        })
    }

}
