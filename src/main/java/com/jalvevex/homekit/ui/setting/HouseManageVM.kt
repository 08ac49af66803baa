/*
 * Exposes house info, add-house results and the house list as LiveData, each filled by a coroutine
 * that calls Repository and posts only non-null results. The info and add requests run through
 * launchWithLoading. The list request runs silently, caches the list in SpUtils, and on a socket
 * timeout passes a retry of itself to publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.bean.HouseInfo
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class HouseManageVM  : BaseViewModel() {

    private val _houseInfo = MutableLiveData<HouseInfo>()
    val houseInfo: LiveData<HouseInfo> = _houseInfo

    private val _addHouseBean = MutableLiveData<String>()
    val addHouseBean: LiveData<String> = _addHouseBean

    private val _houseList = MutableLiveData<List<House>>()
    val houseList: LiveData<List<House>> = _houseList

    fun getInfoRequest(localIP: String, token: String) {
        launchWithLoading ({
            val infoBaseBean = Repository.getHouseInfo(localIP,token)
            val houseInfo = infoBaseBean.data
            // The returned info is stamped with the IP and token it was requested with, so
            // observers get them alongside the data; a null body posts nothing.
            if (houseInfo != null){
                houseInfo.localIp = localIP
                houseInfo.token = token
                _houseInfo.value = houseInfo
            }
        })
    }

    fun addHouseRequest(lanIp: String,  rpiId: String, houseType: String) {
        launchWithLoading ({
            val result = Repository.addHouseRequest(lanIp,  rpiId, houseType)
            // Status 1 posts the same text that the error branch checks for. An error message
            // containing that text posts an empty string instead, and a null message posts
            // nothing.
            if (1 == result.status) {
                _addHouseBean.value =  "已绑定当前house"
            }else{
                val msg = result.msg
                if (msg != null) {
                    if (msg.contains("已绑定当前house")) {
                        _addHouseBean.value =  ""
                    }else{
                        _addHouseBean.value = msg
                    }
                }
            }
        })
    }

    fun houseListRequest() {
        launchSilent({
            val houseListData = Repository.getHouseListData().data
            if (houseListData != null) {
                // A null list leaves both the cache and the LiveData unchanged.
                SpUtils.setHouseListData(houseListData)
                _houseList.value = houseListData
            }
        }, { error ->
            when (error) {
                is SocketTimeoutException-> publicBaseUrl { houseListRequest() }
            }
        })
    }

}
