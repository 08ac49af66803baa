/*
 * Loads room modes from the repository, caches them via SpUtils and publishes them; it also
 * applies a scene status change and reports which list position succeeded.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.RoomModeBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils

class MainModeVM : BaseViewModel() {

    private val _modeList = MutableLiveData<List<RoomModeBean>>()
    val modeList: LiveData<List<RoomModeBean>> get() = _modeList

    private val _position = MutableLiveData<String>()
    val position: LiveData<String> get() = _position

    fun modeListRequest() {
        launchWithLoading ({
            val response = Repository.modeListRequest()
            // A null data payload leaves both the cache and the published list untouched;
            // otherwise the cache is written before observers see the list.
            response.data?.let {
                SpUtils.setRoomModeData(it)
                _modeList.value = it
            }
        })
    }

    fun setSceneStatus(sceneID: String, data: String, position: String) {
        launchWithLoading ({
            val response = Repository.setSceneStatus(sceneID, data)
            if (response.status == 1) {
                // The caller's position string is passed back unchanged so the view can update
                // that row; a failed request posts nothing.
                _position.value = position
            }
        })
    }


}
