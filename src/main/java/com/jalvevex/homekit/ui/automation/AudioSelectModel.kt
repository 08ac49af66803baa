/*
 * Fetches the audio list from Repository and exposes it as read-only LiveData for the activity to
 * observe. A null payload leaves the current value unchanged. On a socket timeout it hands a block
 * that reruns the request to publicBaseUrl, and it ignores other errors.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AudioItem
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AudioSelectModel : BaseViewModel() {
    private val _audioList = MutableLiveData<List<AudioItem>>()
    val audioList: LiveData<List<AudioItem>> = _audioList

    fun audioListRequest() {
        launchWithLoading({
            val list = Repository.audioListRequest().data
            if (list != null) _audioList.value = list
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    audioListRequest()
                }
            }
        })
    }
}
