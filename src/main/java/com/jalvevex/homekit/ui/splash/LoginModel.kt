/*
 * Runs the login flow's network calls and reports results through LiveData. The device auth step
 * saves the SID and device key into SpUtils before a code request or login is made. Login fetches
 * them first only when no key is stored yet.
 */
package com.jalvevex.homekit.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.LoginUser
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils

class LoginModel : BaseViewModel() {

    /**
     * Set to the raw status by getDeviceKey(phone), to 1 by a successful getCode, and to -1 by
     * getCode's second block.
     */
    private val _codeFlag = MutableLiveData<Int>()
    val codeFlag: LiveData<Int> = _codeFlag

    val user = MutableLiveData<LoginUser>()
    private val _addHouseBean = MutableLiveData<String>()
    val addHouseBean: LiveData<String> = _addHouseBean

    /**
     * 获取设备密钥
     */
    fun getDeviceKey() = launchSilent({
        val response = Repository.getDeviceAuth()
        // With no data, SpUtils keeps its old values, and the phone variant also skips the code
        // request and posts nothing.
        response.data?.let {
            SpUtils.SID = it.SID
            SpUtils.deviceKey = it.deviceKEY
        }
    })

    /**
     * 获取设备密钥后请求验证码
     */
    fun getDeviceKey(phone: String) = launchSilent({
        val response = Repository.getDeviceAuth()
        response.data?.let {
            SpUtils.SID = it.SID
            SpUtils.deviceKey = it.deviceKEY
            val response2 = Repository.getCode(phone)
            _codeFlag.value = response2.status
        }
    })

    /**
     * 获取验证码
     */
    fun getCode(phone: String) = launchSilent({
        val response = Repository.getCode(phone)
        // A status other than 1 posts nothing, so observers see no change.
        if (response.status == 1) {
            //获取验证码成功
            _codeFlag.value = 1
        }
    }, {
        _codeFlag.value = -1
    })

    /**
     * 登录
     */
    fun login(phone: String, code: String, jpushId: String) = launchWithLoading({
        // An empty key means auth was never stored. If that auth call returns no data, login is
        // skipped and user keeps its previous value.
        if (SpUtils.deviceKey.isEmpty()) {
            val response = Repository.getDeviceAuth()
            response.data?.let {
                SpUtils.SID = it.SID
                SpUtils.deviceKey = it.deviceKEY
                val response2 = Repository.login(phone, code, jpushId)
                response2.data?.let {
                    user.value = it
                }
            }
        } else {
            val response2 = Repository.login(phone, code, jpushId)
            response2.data?.let {
                user.value = it
            }
        }
    })

    /**
     * 添加房屋请求
     */
    fun addHouseRequest(lanIp: String, rpiId: String, houseType: String) =
        launchWithLoading({
            val response = Repository.addHouseRequest(lanIp, rpiId, houseType)
            if (response.status == 1) {
                // Only status 1 posts. Data is serialized with the shared gson, and null data
                // becomes "{}".
                _addHouseBean.value = response.data?.let { NetworkService.gson.toJson(it) } ?: "{}"
            }
        })
}
