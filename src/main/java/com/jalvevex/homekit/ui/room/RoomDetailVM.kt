/*
 * A view model for a room screen: each method runs one Repository call inside launchWithLoading,
 * or launchSilent for the quiet room refresh, and publishes the outcome through a MutableLiveData
 * that the screen observes via its read-only LiveData twin. Most methods post only when the
 * response status is 1 or its data is non-null. Several methods first copy their arguments into
 * public var fields such as lightPosition, lastHeatingMode, lastAir and modeImg, so an observer
 * can read which request the posted result belongs to.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.SceneModel
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class RoomDetailVM : BaseViewModel() {
    val _scene = MutableLiveData<SceneModel>()
    val scene: LiveData<SceneModel> = _scene
    fun postSceneMode(scene: SceneModel) {
        // Toggles the scene by sending the opposite of its current state: an open scene sends
        // "False". On success the same object is updated in place and re-posted.
        launchWithLoading(block = {
            val status = if (scene.open) "False" else "True"
            val response = Repository.setSceneStatus(scene.sceneId, status)
            if (response.status == 1) {
                scene.status = status
                _scene.value = scene
            }
        })
    }

    val _setCurtains = MutableLiveData<String>()
    val setCurtains: LiveData<String> = _setCurtains
    fun setCurtains(id: String, status: String, type: String) {
        launchWithLoading(block = {
            val response = Repository.setCurtainStatus(id, type, status)
            if (response.status == 1) {
                _setCurtains.value = status
            }
        })
    }

    val _light = MutableLiveData<Alias>()
    val light: LiveData<Alias> = _light
    var lightPosition = 0
    /**
     * Posts nothing on success; the alias is posted only from onError, so observers react only to
     * a failed request. lightPosition is stored before the call, so it is set even when the call
     * fails.
     */
    fun lightChangeRequest(alias: Alias, position: Int) {
        launchWithLoading(block = {
            lightPosition = position
            val status = if (alias.open) "True" else "False"
            Repository.setNameStatus(alias.id, status)
        }, onError = {
            _light.value = alias
        })
    }

    var lastHeatingStart = 0

    val _setHeating = MutableLiveData<Int>()
    val setHeating: LiveData<Int> = _setHeating
    var lastHeatingMode = ""
    /**
     * Posts 1 on status 1 and -1 on any error; the start and mode are recorded before the call, so
     * they describe the attempted request either way.
     */
    fun floorHeatingModeRequest(aliasId: String, mode: String, start: Int) {
        launchWithLoading(block = {
            lastHeatingStart = start
            lastHeatingMode = mode
            val response = Repository.setNameStatus(aliasId, mode)
            if (response.status == 1) {
                _setHeating.value = 1
            }
        }, onError = {
            _setHeating.value = -1
        })
    }

    val _setAir = MutableLiveData<Int>()
    val setAir: LiveData<Int> = _setAir
    var lastAir: Alias? = null
    var lastAirStatus = ""
    var lastStartValue = -1
    /**
     * Signals 1 on success and 0 on error, while lastAir, lastAirStatus and lastStartValue keep
     * the attempted alias, command and start value.
     */
    fun setAirOptions(alias: Alias, command: String, start: Int) {
        launchWithLoading(block = {
            lastAirStatus = command
            lastAir = alias
            lastStartValue = start
            val response = Repository.setAirOptions(alias.id, command)
            if (response.status == 1) {
                _setAir.value = 1
            }
        }, onError = {
            _setAir.value = 0
        })
    }

    val _setWindPosition = MutableLiveData<Int>()
    val setWindPosition: LiveData<Int> = _setWindPosition
    /**
     * Echoes back the caller's position only on status 1; there is no onError, so a failure posts
     * nothing.
     */
    fun setWindSpeed(ctrlID: String, data: String, position: Int) {
        launchWithLoading(block = {
            val response = Repository.setWindOptions(ctrlID, data)
            if (response.status == 1) {
                _setWindPosition.value = position
            }
        })
    }

    val _setWindMode = MutableLiveData<String>()
    val setWindMode: LiveData<String> = _setWindMode
    /**
     * Starts at the first entry of the wind-mode image list until setWindMode stores another.
     */
    var modeImg = Alias.WIND_MODE_IMAGE_LIST[0]
    /**
     * modeImg is overwritten before the request, so it keeps the new image even if the request
     * fails and no mode is posted.
     */
    fun setWindMode(ctrlID: String, data: String, mode: String, img: Int) {
        launchWithLoading(block = {
            modeImg = img
            val response = Repository.setWindOptions(ctrlID, data)
            if (response.status == 1) {
                _setWindMode.value = mode
            }
        })
    }

    val _room = MutableLiveData<Room>()
    val room: LiveData<Room> = _room
    /**
     * Same request as roomDetailRequest but with the loading wrapper; a null data field leaves the
     * current room unchanged.
     */
    fun roomDetailRequestLoading(roomID: String) {
        launchWithLoading(block = {
            val response = Repository.roomDetailRequest(roomID)
            response.data?.let {
                _room.value = it
            }
        })
    }

    /**
     * Silent variant used to refresh the room without the loading wrapper.
     */
    fun roomDetailRequest(roomID: String) {
        launchSilent(block = {
            val response = Repository.roomDetailRequest(roomID)
            response.data?.let {
                _room.value = it
            }
        })
    }

    val _policeStatus = MutableLiveData<String>()
    val policeStatus: LiveData<String> = _policeStatus
    fun getPoliceStatus(roomID: String) {
        launchWithLoading(block = {
            val response = Repository.getPoliceStatus(roomID)
            response.data?.let {
                _policeStatus.value = it
            }
        })
    }

    val _setRoomStatus = MutableLiveData<Boolean>()
    val setRoomStatus: LiveData<Boolean> = _setRoomStatus
    /**
     * Posts the caller's isWarning flag rather than anything from the response.
     */
    fun setRoomStatus(roomID: String, data: String, isWarning: Boolean) {
        launchWithLoading(block = {
            val response = Repository.setRoomStatus(roomID, data)
            if (response.status == 1) {
                _setRoomStatus.value = isWarning
            }
        }, onError = {
            // On a timeout, go through publicBaseUrl and send the same request again
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    setRoomStatus(roomID, data, isWarning)
                }
            }
        })
    }
}
