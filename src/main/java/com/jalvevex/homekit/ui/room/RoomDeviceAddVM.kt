/*
 * Fetches an AliasDevice through Repository into list and reports a successful room detail update
 * through setRoom, and mRoom must be assigned before that update.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class RoomDeviceAddVM : BaseViewModel() {
    lateinit var mRoom: Room
    private val _list = MutableLiveData<AliasDevice>()
    val list: LiveData<AliasDevice> = _list

    private val _setRoom = MutableLiveData<Int>()
    val setRoom: LiveData<Int> = _setRoom

    fun listAliasDeviceRequest() {
        launchWithLoading ({
            // A response with null data leaves the previous value in place.
            Repository.listAliasDeviceRequest().data?.let {
                _list.value = it
            }
        })
    }

    /**
     * Both getters read the current list value and return a new empty ArrayList until data has
     * loaded.
     */
    val aliasList get() = list.value?.aliasList ?: ArrayList()
    val deviceList get() = list.value?.deviceList ?: ArrayList()

    fun setRoomDetail(data: String) {
        launchWithLoading ({
            // Any status other than 1 leaves setRoom unchanged.
            if (Repository.updateRoomDetail(mRoom.id, data).status == 1)
                _setRoom.value = 1
        })
    }
}
