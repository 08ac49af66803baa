/*
 * Holds the main screen's state (house list, weather, heartbeat result and app update info) as
 * read-only LiveData backed by private mutable fields. Repository calls run in the BaseViewModel
 * coroutine launchers, and their results are cached in SpUtils. frpHeart probes reachability. When
 * auto-net is on, it sets SpUtils.netWorkType to "0" on success or "1" on failure.
 * getPublicBaseUrl refreshes the internet addresses. Either path restarts MqttClientManager when
 * the chosen broker differs from lastMqttUrl. In heartbeat mode getPublicBaseUrl repeats itself
 * through publicTimeDelay.
 */
package com.jalvevex.homekit.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.ApkBean
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.LoadState
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils

import java.net.SocketTimeoutException

import kotlinx.coroutines.delay

class MainVM : BaseViewModel() {

    private val _houseList = MutableLiveData<List<House>>()
    val houseList: LiveData<List<House>> = _houseList

    private val _weather = MutableLiveData<List<Weather>>()
    val weather: LiveData<List<Weather>> = _weather

    /**
     * Carries the heartbeat outcome: 1 when the probe succeeded or no base URL is stored, -1 when
     * it failed.
     */
    private val _postHeating = MutableLiveData<Int>()
    val postHeating: LiveData<Int> = _postHeating

    /**
     * Passed as the update argument of launchWithLoading in frpHeart; nothing in this class
     * changes it.
     */
    var isFirstFrpHeating = true

    fun getDeviceKey() {
        launchSilent ({
            Repository.getDeviceAuth().data?.run {
                SpUtils.SID = SID
                SpUtils.deviceKey = deviceKEY
            }
        })
    }

    var loadHomeDataFirst = true

    fun initHouseList() {
        // The cached list is used when present; the network is queried only when the cache is null
        // or empty.
        with(SpUtils.getHouseListData()) {
            if (isNullOrEmpty()) {
                houseListRequest()
            } else {
                _houseList.value = this
            }
        }
    }


    fun houseListRequest(selectHouse: Boolean = false) {
        launchSilent({
            Repository.getHouseListData().data?.run {
                SpUtils.setHouseListData(this)
                _houseList.value = this
            }
        }, {
            // Only a timeout leads to the publicBaseUrl fallback, which then repeats the request;
            // other errors are dropped.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    houseListRequest()
                }
            }
        })
    }


    fun setWeather(list : List<Weather>){
        _weather.value = list
    }


    fun controllerListRequest() {
        launchWithLoading ({
            Repository.controllerListRequest().data?.run {
                SpUtils.setControllerData(this)
            }

        })
    }

    fun initFrpHeart() {
        _postHeating.value = 1
    }

    /** 内外网切换 */
    fun frpHeart() {
        launchWithLoading({
            // Without a stored base URL the probe is skipped but still reported as success (1).
            if (SpUtils.baseUrl.isEmpty()) {
                _postHeating.value = 1
                return@launchWithLoading
            }
            val apiKit = Repository.frpHeart()
            if (apiKit.status == 1) {
                if (SpUtils.isAutoNet()) {
                    SpUtils.netWorkType = "0"
                    val localMqttUrl = SpUtils.localMqttIP
                    // The client restarts only when it was last connected elsewhere, such as the
                    // internet broker while the local one is now reachable. The 500 ms delay
                    // separates stop from start.
                    if (MqttClientManager.lastMqttUrl != localMqttUrl) {
                        if (!SpUtils.mqttName.isEmpty()) {
                            MqttClientManager.stop()
                            delay(500)
                            MqttClientManager.start()
                        }
                    }
                }
            }
            _postHeating.value = 1
        }, {
            if (SpUtils.isAutoNet()) {
                val net = SpUtils.netWorkType
                SpUtils.netWorkType = "1"
                // Only a change from "0" to "1" fetches the public address. If the type was
                // already "1", the stored internet addresses stay as they are.
                if (net == "0") {
                    //先保存新的公网ip再重连
                    getPublicBaseUrl(false)
                }
            }
            _postHeating.value = -1
        }, update = isFirstFrpHeating)
    }

    /**长时间在外网模式下，获取公网地址，并重连mqtt
     * @param isHeat true：心跳检测  false：切换内外网
     **/
    fun getPublicBaseUrl(isHeat: Boolean = true) {
        launchSilent({
            if (!isHeat) {
                loadState.value = LoadState.Loading()
            }
            Repository.getPublicBaseUrl().data?.run {
                val mqttUrl = "tcp://${this.mqtt}"
                SpUtils.internetIP = this.api
                SpUtils.internetMqttIP = this.mqtt
               // The broker is restarted only in internet mode; in local mode the new addresses
               // are just saved.
               if (SpUtils.netWorkType == "1") {
                    if (MqttClientManager.lastMqttUrl != mqttUrl) {
                        MqttClientManager.stop()
                        delay(500)
                        MqttClientManager.start()
                    }
                }
            }
            if (!isHeat) {
                loadState.value = LoadState.Success()
            }
        }, {
            if (!isHeat) {
                loadState.value = LoadState.Fail()
            }
        }, {
            // In heartbeat mode the third block schedules the next round, so each check queues
            // another.
            if (isHeat) {
                publicTimeDelay()
            }
        })
    }

    fun publicTimeDelay() {
        launchSilent ({
            // 120000 ms is two minutes. getPublicBaseUrl runs with the default isHeat=true, so the
            // cycle keeps going.
            delay(120000)
            getPublicBaseUrl()
        })
    }

    private val _apkBean = MutableLiveData<ApkBean>()
    val apkBean: LiveData<ApkBean> = _apkBean


    fun getApkUpdate() {
        launchSilent ({
            val apiKit = Repository.getApkUpdate()
            // Any status other than 1 leaves apkBean unchanged.
            if (apiKit.status != 1) return@launchSilent
            Repository.getApkUpdate().data?.run {
                _apkBean.value = this
            }
        })
    }

}
