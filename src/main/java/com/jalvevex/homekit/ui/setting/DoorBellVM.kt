/*
 * Wraps doorbell add and delete requests to Repository for a settings screen and reports success
 * as the value 1 through two observable events. Each request runs through launchSilent; when it
 * fails with a socket timeout, the same request is issued again from inside a publicBaseUrl block,
 * and any other failure or a status other than 1 posts nothing.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class DoorBellVM: BaseViewModel() {


    /**
     * Set to 1 both by a plain add and by the replace flow, so an observer cannot tell which one
     * succeeded.
     */
    private val _add = SingleLiveEvent<Int>()
    val add: LiveData<Int> = _add

    fun addDoorBell(name: String, uac_id:String, room_value: String, music: String, alias_id: String, camera_id: String) {

        launchSilent ({
            val respone = Repository.addDoorBell(name, uac_id, room_value, music, alias_id, camera_id)
            if(respone.status == 1) {
                _add.value =  1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl{
                    addDoorBell(name, uac_id, room_value, music, alias_id, camera_id)
                }
            }
        })
    }


    private val _deleteDoorBell = SingleLiveEvent<Int>()
    val deleteDoorBell: LiveData<Int> = _deleteDoorBell

    // Replaces a doorbell: deletes the old one, then adds it again with the given settings
    fun deleteDoorBell(doorbell_id:String, name: String, uac_id:String, room_value: String, music: String, alias_id: String, camera_id: String) {
        // Lets a timeout retry skip the delete once it has gone through, e.g. delete returns
        // status 1 and the add then times out, so only addDoorBell is repeated.
        var deleted = false
        launchSilent ({
            val respone = Repository.deleteDoorBell(doorbell_id)
            if(respone.status == 1) {
                deleted = true
                val r = Repository.addDoorBell(name, uac_id, room_value, music, alias_id, camera_id)
                if (r.status == 1) {
                    _add.value =  1
                }
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl{
                    if (deleted) addDoorBell(name, uac_id, room_value, music, alias_id, camera_id)
                    else deleteDoorBell(doorbell_id, name, uac_id, room_value, music, alias_id, camera_id)
                }
            }
        })
    }


    fun deleteDoorBell(doorbell_id:String) {
        launchSilent ({
            val respone = Repository.deleteDoorBell(doorbell_id)
            if(respone.status == 1) {
                // Only the single-argument delete posts here.
                _deleteDoorBell.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl{
                    deleteDoorBell(doorbell_id)
                }
            }
        })
    }
}
