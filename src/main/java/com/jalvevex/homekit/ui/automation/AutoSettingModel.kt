/*
 * Sends automation settings to the server and reports success to observers, either as a fully
 * custom rule or as a filled-in template. Each method runs its Repository call through
 * launchWithLoading: the first lambda makes the request, and the second receives the error if it
 * fails. Only a response status of 1 is published to sendFlag. A SocketTimeoutException leads to
 * publicBaseUrl being called with a block that repeats the same submission.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AutoSettingModel: BaseViewModel() {
    /**
     * Backing field for sendFlag, which exposes it read-only. The code here only ever sets it to
     * 1, so observers receive success signals only.
     */
    private val _sendFlag = MutableLiveData<Int>()
    val sendFlag: LiveData<Int> = _sendFlag
    //自定义模板
    fun customSubmitRequest(defineId: String,
                            type: String,
                            time: String,
                            week: String,
                            action: String,
                            actionSwitch: String,
                            associate: String,
                            associateSwitch: String,
                            closeTime: String,
                            music: String,
                            num: String,
                            sms: String,
                            voice: String,
                            warning: String){
        launchWithLoading({
            val response = Repository.customSubmitRequest(
                defineId,
                type, time, week, action, actionSwitch, associate, associateSwitch, closeTime, music, num, sms, voice, warning
            )
            // Any other status leaves sendFlag untouched, so a rejected request produces no update
            // at all.
            if (response.status == 1){
                _sendFlag.value = response.status
            }
        },{
            // Only timeouts are retried; any other error is ignored here. The retry calls this
            // method again with identical arguments, so a repeated timeout returns to this branch.
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    customSubmitRequest(defineId,type, time, week, action, actionSwitch, associate, associateSwitch, closeTime, music, num, sms, voice, warning)
                }
            }
        })
    }
    //模板
    fun templateSubmitRequest(type: String,
                              alertValue: String,
                              music: String,
                              num: String,
                              data: String,
                              closeTime: String,
                              sms: String,
                              voice: String,
                              warning: String) {
        launchWithLoading({
            val response = Repository.templateSubmitRequest(type,alertValue,music, num, data, closeTime, sms, voice, warning)
            // As in the custom submit, only status 1 reaches sendFlag.
            if (response.status == 1){
                _sendFlag.value = response.status
            }
        },{
            // Same timeout-only retry as the custom submit, resending the unchanged template
            // arguments.
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    templateSubmitRequest(type,alertValue,music, num, data, closeTime, sms, voice, warning)
                }
            }
        })
    }
}
