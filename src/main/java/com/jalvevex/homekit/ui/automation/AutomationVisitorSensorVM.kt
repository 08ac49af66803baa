/*
 * Loads an automation template's detail for the visitor-sensor screen. It first fetches the
 * visitor list into roomBean, but only while none is held. It then requests the detail for
 * templateId and publishes it through detailBean. On a socket timeout, the whole sequence starts
 * again inside publicBaseUrl.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

import java.net.SocketTimeoutException

class AutomationVisitorSensorVM : BaseViewModel() {

    var roomBean: AutomationVisitorTotal? = null
    private var autoType = "4"
    /**
     * This is passed unchanged to the template detail request, so it must be set before
     * getAutoDetail runs.
     */
    var templateId = ""

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    private val _deleteFlag = MutableLiveData<Any?>()
    private val deleteFlag: LiveData<Any?> = _deleteFlag

    fun getAutoDetail() {

        launchWithLoading({
            // The visitor list is loaded once before the template detail is requested
            if (roomBean == null) {
                Repository.requestVisitorList().data?.let { it1 ->
                    roomBean = it1
                }
            }
            // If the visitor list call returned no data, roomBean stays null and the detail is
            // never requested, so detailBean keeps its previous value.
            if (roomBean != null) {
                Repository.templateDetailRequest(templateId).data?.let {
                    _detailBean.value = it
                }
            }
        }, {
            if (it is SocketTimeoutException) publicBaseUrl {
                getAutoDetail()
            }
        })

    }
}
