/*
 * Loads and deletes one automation template chosen by templateId, which callers must set before
 * calling either method. getAutoDetail fetches roomList at most once per successful load and
 * requests the template detail only when rooms exist, publishing it through detailBean. deleteAuto
 * publishes 1 on deleteFlag when the server status is 1.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class EditAutoWaterVM:BaseViewModel() {
    val autoType = "3"
    var templateId = ""
    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean
    var roomList:List<Room> = emptyList()

    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag:LiveData<Int> = _deleteFlag

    fun getAutoDetail(){
        launchWithLoading({
            //获取房间信息
            if (roomList.isEmpty()){
                val roomRequest = Repository.requestRoomList()
                // A null data field becomes an empty list, so the check below ends this load
                // without requesting the detail.
                roomList = roomRequest.data?: emptyList()
            }
            //如果还没有获取到房间信息，则不做处理
            if (roomList.isEmpty()){
                return@launchWithLoading
            }
            val res = Repository.templateDetailRequest(templateId).data
            // A null detail leaves detailBean holding whatever it held before.
            if (res != null) {
                _detailBean.value = res
            }
        },{
            // On a timeout, publicBaseUrl gets a callback that reruns the whole load; other errors
            // are not retried here.
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    getAutoDetail()
                }
            }
        })
    }

    //删除
    fun deleteAuto(){
        launchWithLoading({
            val res = Repository.deleteTemplateAuto(templateId)
            if (res.status == 1) {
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
