/*
 * Holds the home screen's data as pairs of LiveData, where each private MutableLiveData is written
 * only in this class and exposed read-only. Home data comes either from the local cache through
 * initHomeData or from the network through homeRequest. Both paths store the air data as JSON
 * config, and the network path also writes the result back to the cache. The four device-list
 * requests each fill one list.
 */
package com.jalvevex.homekit.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AirFloorBean
import com.jalvevex.homekit.bean.CurtainsFloorBean
import com.jalvevex.homekit.bean.HeatingFloorBean
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class HomeViewModel : BaseViewModel() {
    private val _homeBean = MutableLiveData<HomeBean>()
    val homeBean: LiveData<HomeBean> = _homeBean

    private val _homeBeanErr = MutableLiveData<Int?>()
    val homeBeanErr: LiveData<Int?> = _homeBeanErr

    private val _lightList = MutableLiveData<List<LightFloorBean>>()
    val lightList: LiveData<List<LightFloorBean>> = _lightList

    private val _airList = MutableLiveData<List<AirFloorBean>>()
    val airList: LiveData<List<AirFloorBean>> = _airList

    private val _heatingList = MutableLiveData<List<HeatingFloorBean>>()
    val heatingList: LiveData<List<HeatingFloorBean>> = _heatingList

    private val _curtainList = MutableLiveData<List<CurtainsFloorBean>>()
    val curtainList: LiveData<List<CurtainsFloorBean>> = _curtainList

    var loadFirst = true

    val voiceRoomList = listOf<Uac.Room>() //语音控制房间名list

    /**
     * Nothing changes when no cached home data exists. The air config is stored before the
     * LiveData update, so an observer that reads it while being notified sees the matching data.
     */
    fun initHomeData() {
        SpUtils.getHomeData()?.let {
            SpUtils.setAirConfig(NetworkService.gson.toJson(it.airData))
            _homeBean.value = it
        }
    }

    fun homeRequest() {
        launchSilent({
            // A response with null data updates nothing and does not set the error flag.
            Repository.homeRequest().data?.let {
                SpUtils.setAirConfig(NetworkService.gson.toJson(it.airData))
                _homeBean.value = it

                SpUtils.setHomeData(it)
            }
        }, {
            // Any failure sets the error flag to 1. A timeout also passes homeRequest to
            // publicBaseUrl as a retry callback, so the flag is set even when a retry follows.
            if (it is SocketTimeoutException)
                publicBaseUrl { homeRequest() }
            _homeBeanErr.value = 1
        })
    }

    /*获取全部灯控*/
    fun lightRequest() {
        // Null data leaves the previous list in place. Only a timeout gets handled, by handing
        // this same request to publicBaseUrl. Other errors leave no trace in this ViewModel's
        // LiveData.
        launchWithLoading({
            Repository.lightRequest().data?.let {
                _lightList.value = it
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { lightRequest() }
        })
    }

    /*获取全部空调*/
    fun airRequest() {
        launchWithLoading({
            Repository.airRequest().data?.let {
                _airList.value = it
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { airRequest() }
        })
    }

    /*获取全部地暖*/
    fun heatingRequest() {
        launchWithLoading({
            Repository.heatingRequest().data?.let {
                _heatingList.value = it
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { heatingRequest() }
        })
    }

    /*获取全部窗帘*/
    fun curtainRequest() {
        launchWithLoading({
            Repository.curtainRequest().data?.let {
                _curtainList.value = it
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { curtainRequest() }
        })

    }
}
