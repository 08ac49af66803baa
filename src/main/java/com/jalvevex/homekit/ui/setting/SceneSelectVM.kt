/*
 * Fetches the scene list from Repository inside launchWithLoading and publishes it as LiveData for
 * SceneSelectActivity to observe.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.SceneBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class SceneSelectVM : BaseViewModel() {
    private val _list = MutableLiveData<List<SceneBean>>()
    val list: LiveData<List<SceneBean>> = _list

    fun sceneListRequest() {
        launchWithLoading ({
            // A response with null data leaves the previous list in place, so observers get no
            // update.
            Repository.sceneListRequest().data?.let {
                _list.value = it
            }
        })
    }
}
