/*
 * Sends a curtain status change through Repository inside a loading wrapper, and on error
 * publishes the affected list position through setFailure.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.CurtainsRoom
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class CurtainListVM : BaseViewModel() {

    private val _setFailure = MutableLiveData<Int>()
    val setFailure: LiveData<Int> = _setFailure

    var isFromItem = false
    var lastState = ""

    /**
     * position is not sent; it is only echoed back on failure so that the caller can find the
     * affected row.
     */
    fun setCurtainStatus(alias: CurtainsRoom, position: Int) {
        launchWithLoading(
            {
                Repository.setCurtainStatus(alias.alias_id, "0", alias.status)
            },
            onError = {
                _setFailure.value = position
            }
        )
    }
}
