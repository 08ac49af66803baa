/*
 * Loads the room linked to a third-party device and deletes device aliases or devices through
 * Repository, publishing results as LiveData for the screen. Set thirdID before calling
 * thirdDevRelatedDevAndAlias. Both delete calls report success on the same one-shot event, and
 * retry themselves after a socket timeout.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class CtrDeviceAssociationVM : BaseViewModel() {
    /**
     * Must be assigned before thirdDevRelatedDevAndAlias, which sends it as the lookup key.
     */
    var thirdID: String = ""


    private val _room = MutableLiveData<Room>()
    val room: LiveData<Room>
        get() = _room

    /**
     * Shared by deleteAlias and deleteDevice, so observers cannot tell which delete succeeded.
     */
    private val _deleteAlias = SingleLiveEvent<Int>()
    val deleteAlias: LiveData<Int>
        get() = _deleteAlias


    fun thirdDevRelatedDevAndAlias() {
        launchWithLoading(
            {
                val r = Repository.thirdDevRelatedDevAndAlias(thirdID)
                // If data is null, the previous room value stays unchanged.
                r.data?.run { _room.value = this }
            })
    }

    fun deleteAlias(id: String) {
        launchWithLoading(
            {
                val r = Repository.delDeviceName(id)
                // Only status 1 counts as success; any other status emits nothing.
                if (r.status == 1) {
                    _deleteAlias.value = 1
                }
            },
            {
                // On timeout, switch to the public base URL and retry
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        // The retry re-enters this method, so each further timeout triggers
                        // another switch and retry.
                        deleteAlias(id)
                    }
                }
            }
        )
    }

    fun deleteDevice(id: String) {
        launchWithLoading(
            {
                val r = Repository.delDevice(id)
                if (r.status == 1) {
                    _deleteAlias.value = 1
                }
            },
            {
                // On timeout, switch to the public base URL and retry
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        deleteDevice(id)
                    }
                }
            }
        )
    }
}
