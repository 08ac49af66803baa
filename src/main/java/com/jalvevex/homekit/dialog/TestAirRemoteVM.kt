/*
 * Passes the infrared id, category id, remote index and data unchanged to
 * Repository.testAirOptionsRequest. The call runs inside launchWithLoading, so the helper's
 * loading handling surrounds the request.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class TestAirRemoteVM : BaseViewModel() {

    private val _setAll = MutableLiveData<Any?>()
    val setAll: LiveData<Any?> = _setAll

    fun testAirOptionsRequest(
        infraredId: String,
        categoryId: String,
        remoteIndex: String,
        data: String
    ) {
        launchWithLoading({
            Repository.testAirOptionsRequest(
                infraredId,
                categoryId,
                remoteIndex,
                data
            )
        })
    }

}
