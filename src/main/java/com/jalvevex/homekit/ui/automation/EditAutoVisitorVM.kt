/*
 * Loads and deletes one automation template for a visitor screen and publishes the results through
 * LiveData. getAutoDetail fetches the visitor list once, while roomBean is still unset, and then
 * the template detail for templateId. deleteAuto removes that template. templateId must be set
 * before either call. After a socket timeout, both methods call themselves again inside
 * publicBaseUrl's callback.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class EditAutoVisitorVM : BaseViewModel() {

    var roomBean: AutomationVisitorTotal? = null
    val firstList = ArrayList<AutomationSelectEntity>()
    val secondList = ArrayList<AutomationSelectEntity>()

    private var autoType = "4"
    var templateId = ""

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag: LiveData<Int> = _deleteFlag

    fun getAutoDetail() {
        launchWithLoading({
            if (roomBean == null) {
                val visitorResult = Repository.requestVisitorList()
                visitorResult.data?.let {
                    roomBean = it
                }
            }

            // If the visitor list returned no data, the detail request is skipped and detailBean
            // keeps its previous value.
            if (roomBean == null) return@launchWithLoading

            val result = Repository.templateDetailRequest(templateId)
            result.data?.let {
                _detailBean.value = it
            }

        }, {
            // Only timeouts lead to another attempt. Other errors stop here without a retry.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    getAutoDetail()
                }
            }
        })
    }

    fun deleteAuto() {
        launchWithLoading({
            val result = Repository.deleteTemplateAuto(templateId)
            // Any status other than 1 leaves deleteFlag unchanged, so observers get no signal.
            if (result.status == 1) {
                _deleteFlag.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteAuto()
                }
            }
        })
    }
}
