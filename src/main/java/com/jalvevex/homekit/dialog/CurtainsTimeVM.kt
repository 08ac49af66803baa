/*
 * Sends the curtain time for an alias through Repository with loading shown. It publishes that
 * time on setTime only when the response status is 1.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class CurtainsTimeVM : BaseViewModel() {
    private val _setTime = MutableLiveData<Int>()
    val setTime: LiveData<Int> = _setTime

    fun setTimeRequest(aliasId: String, time: Int) {
        launchWithLoading ({
            val result = Repository.setTimeRequest(aliasId, time.toString())
            // Any other status leaves setTime unchanged, so the dialog stays open.
            if (result.status == 1) {
                _setTime.value = time
            }
        })
    }
}
