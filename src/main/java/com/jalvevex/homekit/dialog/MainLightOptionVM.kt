/*
 * Runs two independent floor requests through launchWithLoading and publishes each response's
 * status code as read-only LiveData for an observer to react to.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainLightOptionVM : BaseViewModel() {


    private val _setFloorSort = MutableLiveData<Int>()
    val setFloorSort: LiveData<Int> get() = _setFloorSort
    /**
     * If Repository.floorSort throws, the assignment is skipped, so observers get no new value.
     */
    fun floorSort(data: String) {

        launchWithLoading ({

            val result = Repository.floorSort(data)
            _setFloorSort.value = result.status
        })
    }

    private val _setStatus = MutableLiveData<Int>()
    val setStatus: LiveData<Int> get() = _setStatus
    /**
     * Setting the same status again still notifies observers, because MutableLiveData does not
     * compare values.
     */
    fun stateRequest(floor: String, type: String) {

        launchWithLoading ({

            val result = Repository.floorDeviceType(floor, type)
            _setStatus.value = result.status
        })
    }
}
