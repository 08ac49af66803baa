/*
 * Sends a house's edited info to the server and reports success as a one-shot event that
 * EditDialog observes to close itself.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading

class EditVM : BaseViewModel() {
    private val _save = SingleLiveEvent<Int>()
    val save: LiveData<Int> = _save

    fun saveInfo(
        name: String,
        rpiId: String,
        rpiToken: String,
        lanIp: String,
        houseType: String
    ) {
        launchWithLoading ({
            val response = Repository.setHouseInfo(name, rpiId, lanIp, houseType)
            // Only status 1 emits the event; any other status emits nothing, so the dialog stays
            // open.
            if (response.status == 1) {
                _save.value = 1
            }
        })
    }
}
