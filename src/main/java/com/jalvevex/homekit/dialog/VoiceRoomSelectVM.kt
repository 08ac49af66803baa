/*
 * Runs the voice-message network calls for a room-selection dialog and publishes each outcome
 * through read-only LiveData backed by private mutable fields. Each request goes through
 * launchWithLoading with a Repository call. A status of 1 counts as success, and any other status
 * or a failure in onError posts a message to error. getFileId, uploadVoiceFile and sendVoice each
 * publish the file id they handled, so an observer can chain them with one id.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

import java.io.File

class VoiceRoomSelectVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Uac>>()
    val roomList: LiveData<List<Uac>> = _roomList

    private val _fileId = MutableLiveData<String>()
    val fileId: LiveData<String> = _fileId

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _upFileId = MutableLiveData<String>()
    val upFileId: LiveData<String> = _upFileId

    private val _sendVoice = MutableLiveData<String>()
    val sendVoice: LiveData<String> = _sendVoice

    fun requestUacRoomList() {
        launchWithLoading({
            val response = Repository.requestUacRoomList()
            // A null data field leaves the previous list in place and posts nothing, and with no
            // onError given here a failure posts no error either.
            response.data?.let { _roomList.value = it }
        })
    }

    fun getFileId() {
        launchWithLoading(block = { //获取文件id
            val response = Repository.getFileId()
            if (response.status == 1) {
                // A success with a null fileID posts neither an id nor an error, so observers see
                // no change.
                response.fileID?.let{
                    _fileId.value = it
                }
            } else {
                _error.value = response.msg ?: "发送失败"
            }
        }, onError = {
            _error.value = "发送失败"
        })
    }

    fun uploadVoiceFile(fileId: String, file: File) {
        launchWithLoading({ //上传语音文件
            val upVoiceLoadResponse = Repository.uploadVoiceFile(fileId, file)
            if (upVoiceLoadResponse.status == 1) {
                // This publishes the id that was passed in rather than one from the response, so
                // an observer can hand it straight to sendVoice.
                _upFileId.value = fileId
            } else {
                _error.value = upVoiceLoadResponse.msg?: "发送失败"
            }
        }, onError = {
            _error.value = "发送失败"
         })
    }

    fun sendVoice(fileId: String, data: String) {
        launchWithLoading({ //发送语音
            val sendVoiceResponse = Repository.sendVoice(fileId, data, "1")
            if (sendVoiceResponse.status == 1) {
                _sendVoice.value = fileId
            } else {
                _error.value = sendVoiceResponse.msg ?: "发送失败"
            }
        }, onError = {
            _error.value = "发送失败"
        })
    }

}
