/*
 * Shared base for screens' view models: it holds load state, refreshes server addresses and routes
 * API errors. publicBaseUrl fetches the public API and MQTT hosts, restarts the MQTT client when
 * the address changes, and only then runs the caller's load. In checkError, codes 11 and 12 drop
 * the stored token for the current rpiId, ignore a repeat within 3 s, and then fetch the house
 * list when logged in. checkHouseToken then sends the user to login if no house keeps a token, or
 * else posts a message on tokenError.
 */
package com.jalvevex.homekit.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvevex.homekit.App
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.net.utils.ApiException
import com.jalvevex.homekit.net.utils.ExceptionUtil
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.XLog
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.delay

abstract class BaseViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    /**
     * Class name of the last load lambda run; each call site of publicBaseUrl has its own lambda
     * class, so a repeat from the same site skips the refresh until this is cleared.
     */
    var last: String = ""

    private val _tokenError = MutableLiveData<String>()
    val tokenError: LiveData<String> = _tokenError

    fun publicBaseUrl(load: () -> Unit) {
        if (SpUtils.isLogin() && last != load::class.java.name) {
            launchWithLoading(
                {
                    // Reset first so that onComplete skips load when the response has no data.
                    isReset = false
                    val response = Repository.getPublicBaseUrl()
                    if (response.data != null) {
                        val data = response.data!!
                        val url = "tcp://" + data.mqtt
                        SpUtils.internetIP = data.api
                        SpUtils.internetMqttIP = data.mqtt
                        if (SpUtils.mqttAddress != url) {
                            MqttClientManager.stop();
                            delay(500)
                            MqttClientManager.start();
                        }
                        isReset = true
                    }
                },
                onComplete = {

                    if (isReset) {
                        last = load::class.java.name
                        load.invoke()
                    }
                }
            )
        } else {
            // Cleared when logged out, so the next call after login refreshes again.
            last = ""
        }
    }

    /**
     * Written in the request block and read in onComplete of the same call.
     */
    var isReset = false

    /**
     * 异常捕获处理
     */
    fun checkError(it: Throwable, load: () -> Unit) {
        if (it is ApiException) {
            when (it.errorCode) {
                911 -> {  //用户token 错误
                    SpUtils.clearUser()
                    ToastUtils.show("user token过期")
                }
                11, 12 -> {

                    // rpiId, token

                    val s = SpUtils.rpiId + ":" + SpUtils.token
                    XLog.i("err=" + SpUtils.rpiId)
                    val currentTime = System.currentTimeMillis()

                    if (SpUtils.rpiId.isNotEmpty()) {
                        // The token is removed before the 3 s check, so it happens even for a
                        // repeated error.
                        SpUtils.removeTokenFromList(SpUtils.rpiId)
                    }


                    // 相同错误在3秒内只处理一次
                    if (SpUtils.lastErrorRPIAndToken == s) {
                        // Example: the same pair at 1000 ms and 3500 ms skips the second; at 4200
                        // ms it is handled again.
                        if ((currentTime - SpUtils.lastErrorTokenTime) < 3 * 1000) {
                            return
                        }
                    }

                    SpUtils.lastErrorRPIAndToken = s
                    SpUtils.lastErrorTokenTime = currentTime

                    if (SpUtils.isLogin()) {
                        requestHouseList(it.errorCode)
                    } else {
                        // With no login, the empty list always leads to the login screen.
                        checkHouseToken(it.errorCode, listOf<House>())
                    }
                }

                else -> {
                    ToastUtils.show(it.msg)
                }
            }
        } else {
            ExceptionUtil.catchException(it)
        }
    }

    // 先获取house list。是否token 有效。
    fun requestHouseList(errCode: Int) {
        launchWithLoading(
            {

                val response = Repository.getHouseListData()
                if (response.data != null) {
                    // Houses with a non-blank stored token count as still usable. If data is null,
                    // nothing more happens.
                    val data = response.data
                    SpUtils.setHouseListData(data)
                    val list = mutableListOf<House>()
                    data.forEach {
                        var token = SpUtils.getTokenFromList(it.rpiId)
                        if (token.isNotBlank()) {
                            list.add(it)
                        }
                    }
                    checkHouseToken(errCode, list)
                }
            },
            {
                // Errors here go back through checkError with an empty reload.
                checkError(it) {

                }
            })
    }

    /**
     * 根据house 列表中是否有token，决定重新登录还是通知界面
     */
    fun checkHouseToken(errorCode: Int, list: List<House>) {
        // Code 12 means expired; any other code, such as 11, is reported as a wrong token.
        val msg = if (errorCode == 12) {
            "token过期"
        } else {
            "token错误"
        }
        if (list.isNullOrEmpty()) {
            ToastUtils.show(msg)
            SpUtils.clearToken()
            SpUtils.clearUser()
            LoginActivity.startTop(App.getInstance())
        } else {
            _tokenError.value = msg
        }
    }

}
