/*
 * Runs the network steps of setting up a house as a ViewModel whose results reach observers
 * through two LiveData streams. setAddressRequest registers the typed address and, on success,
 * passes the returned tree_token to getInfoRequest, which publishes the house info with that
 * address and token attached. getDeviceKey stores the SID and device key in SpUtils without a
 * loading state, and addHouseRequest reports its outcome through addHouseBean.
 */
package com.jalvevex.homekit.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.HouseInfo
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.addPrefix
import com.jalvevex.homekit.utils.addSuffix

import org.json.JSONObject

class TokenModel: BaseViewModel() {

    private val _houseInfo = MutableLiveData<HouseInfo>()
    val houseInfo : LiveData<HouseInfo> = _houseInfo

    private val _addHouseBean = MutableLiveData<String>()
    val addHouseBean : LiveData<String> = _addHouseBean

    // 获取SID/KEY
    fun getDeviceKey(){
        launchSilent ({
            val token = Repository.getDeviceAuth()
            val bean = token.data
            // A missing data body leaves the stored SID and device key as they were.
            if(bean != null ) {
                SpUtils.SID = bean.SID
                SpUtils.deviceKey = bean.deviceKEY
            }
        })
    }

    // 校验地址 设置 根节点地址
    fun setAddressRequest(input: String){
        launchWithLoading ({
            // This prefixed address is also what getInfoRequest later stores as localIp.
            val bUrl = input.addPrefix("http://").addSuffix("/")
            val token = SpUtils.token
            val response = Repository.setHouseIP(bUrl, token)
            if(response.status== 1){
                // The data is re-serialized with gson and parsed as JSON to read tree_token;
                // getString throws if that key is absent, and nothing follows when status is not
                // 1.
                var jsonObject = JSONObject(NetworkService.gson.toJson(response.data))
                getInfoRequest(bUrl,jsonObject.getString("tree_token"))
            }
        })
    }

    // 获取信息
    fun getInfoRequest(localIP: String, token: String){
        launchWithLoading ({
            val response = Repository.getHouseInfo(localIP, token)
            val bean = response.data
            // A null data body posts nothing, so houseInfo observers see no update.
            if(bean != null ) {
                bean.localIp = localIP
                bean.token = token
                _houseInfo.value = bean
            }
        })
    }

    // 绑定房屋
    fun addHouseRequest(lanIp: String, rpiId: String, houseType: String){
        launchWithLoading ({
            val response = Repository.addHouseRequest(lanIp, rpiId, houseType)
            if(response.status== 1){
                // An empty string marks success; a failure whose message says the house is already
                // bound counts the same, while a null message posts nothing.
                _addHouseBean.value = ""
            }else{
                val msg = response.msg
                if(msg != null){
                    if(msg.contains("已绑定当前house")){
                        _addHouseBean.value = ""
                    }else{
                        _addHouseBean.value = msg
                    }
                }
            }
        })
    }
}
