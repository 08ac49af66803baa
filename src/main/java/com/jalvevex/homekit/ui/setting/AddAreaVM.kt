/*
 * Runs area and voice-file requests through Repository inside launchWithLoading and passes each
 * result to the screen through LiveData. Requesting a file id stores the chosen name first. A
 * later upload with that id emits the returned url. Delete, set and update emit 1 only when the
 * response status is 1. On a socket timeout, every call except the upload runs publicBaseUrl and
 * then calls itself again with the same arguments.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.io.File
import java.net.SocketTimeoutException

class AddAreaVM : BaseViewModel() {

    private val _fileId = SingleLiveEvent<String>()
    val fileId: LiveData<String> = _fileId

    /**
     * Set at the start of uploadFileId, before the request, so it keeps the name even when the
     * request fails or returns no id.
     */
    var fileName = ""

    /**
     * Plain MutableLiveData keeps the last url and delivers it to observers that subscribe later.
     */
    private val _upFileId = MutableLiveData<String>()
    val upFileId: LiveData<String> = _upFileId

    private val _delete = SingleLiveEvent<Int>()
    val delete: LiveData<Int> = _delete

    private val _setArea = SingleLiveEvent<Int>()
    val setArea: LiveData<Int> = _setArea


    fun uploadFileId(name: String) {
        launchWithLoading({
            fileName = name
            val bean = Repository.getFileId()
            if (bean.status == 1) {
                // A status of 1 with a null fileID emits nothing, so observers see neither a
                // result nor an error.
                bean.fileID?.let {
                    _fileId.value = it
                }
            }
        }, {
            // On timeout, refresh the base URL and retry the request
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    uploadFileId(name)
                }
            }
        })
    }

    fun uploadVoiceFile(fileId: String, file: File) {
        launchWithLoading({
            // There is no error handler here, so a timeout during upload is not retried.
            val bean = Repository.uploadVoiceFile(fileId, file)
            bean.url?.let {
                _upFileId.value = it
            }
        })
    }

    fun deleteArea(floor: String) {
        launchWithLoading({
            val bean = Repository.deleteArea(floor)
            if (bean.status == 1) {
                _delete.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteArea(floor)
                }
            }
        })
    }

    fun setArea(floor_name: String, data: String) {
        launchWithLoading({
            val bean = Repository.setArea(floor_name, data)
            if (bean.status == 1) {
                _setArea.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    setArea(floor_name, data)
                }
            }
        })
    }

    fun updateArea(floor: String, floor_name: String, data: String) {
        launchWithLoading({
            val bean = Repository.updateArea(floor, floor_name, data)
            if (bean.status == 1) {
                // This emits on the same event as setArea, so an observer cannot tell a new area
                // from an updated one.
                _setArea.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    updateArea(floor, floor_name, data)
                }
            }
        })
    }


}
