/*
 * Holds automation-detail and visitor-list state for the body-sensor screen. The caller pushes the
 * detail in through setDetail. requestVisitorList fetches the visitor list and publishes it
 * through bean, and it calls itself again inside publicBaseUrl when the request times out.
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

class BodySensorVM : BaseViewModel() {

    var autoType = ""
    val listData = ArrayList<Any>()

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    private val _bean = MutableLiveData<AutomationVisitorTotal>()
    val bean: LiveData<AutomationVisitorTotal> = _bean

    fun setDetail(value: AutomationDetail) {
        _detailBean.value = value
    }

    fun requestVisitorList() {
        launchWithLoading({
            // A response with null data leaves bean unchanged, so observers receive no update.
            Repository.requestVisitorList().data?.let {
                _bean.value = it
            }
        }, {
            if (it is SocketTimeoutException) publicBaseUrl {
                requestVisitorList()
            }
        })
    }
}
