/*
 * Holds the state of one alias's detail screen. It loads the alias through Repository into bean
 * and sends light, curtain, air, heating, switch and scene commands, each inside a BaseViewModel
 * coroutine helper. Only heating, switch and scene results reach the UI, through setHeating and
 * setSwitch. The light, curtain and air calls leave no LiveData value. Switch and scene results
 * share setSwitch, so an observer cannot tell which command produced a value.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading

class AliasDetailVM : BaseViewModel() {
    /**
     * The mutable field is public beside its read-only view. A response whose data is null leaves
     * the last value unchanged.
     */
    val _bean = MutableLiveData<Alias>()
    val bean = _bean as LiveData<Alias>

    val _setHeating = MutableLiveData<Int>()
    val setHeating = _setHeating as LiveData<Int>

    val _setSwitch = MutableLiveData<Int>()
    val setSwitch = _setSwitch as LiveData<Int>

    // update 为 true 时静默刷新，不显示加载框
    fun aliasDetailRequest(update:Boolean,aliasId: String) {
        if (update) {
            launchSilent ({
                val aliasRes = Repository.aliasDetailRequest(aliasId)
                aliasRes.data?.let {
                    _bean.value = it
                }
            })
        } else {
            launchWithLoading ({
                val aliasRes = Repository.aliasDetailRequest(aliasId)
                aliasRes.data?.let {
                    _bean.value = it
                }
            })
        }

    }

    fun updateAliasLight(aliasId:String,num:String){
        launchWithLoading ({
            Repository.setControllerLight(aliasId,num)
        })
    }

    fun setCurtains(id: String, type: String, status: String) {
        launchWithLoading ({
            Repository.setCurtainStatus(id, type, status)
        })
    }

    fun setAirOptions(ctrlID: String, data: String) {
        launchWithLoading ({
            Repository.setWindOptions(ctrlID, data)
        })
    }

    fun setHeating(id: String, data: String) {
        launchWithLoading ({
            val res = Repository.setNameStatus(id, data)
            // Any other status posts nothing, so observers of setHeating only ever receive 1.
            if (res.status == 1) {
                _setHeating.value = 1
            }
        })
    }

    // A refused command throws before its status is read, so the failure is handed on as status 0
    // and the switch goes back.
    fun setSwitch(id: String, data: String) {
        launchWithLoading ({
            val res = Repository.setNameStatus(id, data)
            _setSwitch.value = res.status
        }, { _setSwitch.value = 0 })
    }

    /**
     * Scene results reuse _setSwitch, including the 0 set by the second block.
     */
    fun postSceneMode(sceneId: String, data: String) {
        launchWithLoading ({
            val res = Repository.setSceneStatus(sceneId, data)
            _setSwitch.value = res.status
        }, { _setSwitch.value = 0 })
    }
}
