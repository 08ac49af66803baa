/*
 * Sends a brightness change through Repository under a loading wrapper. On success it publishes
 * the sent value on setFlag for the dialog to display.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class LightControllerVM : BaseViewModel() {

    private val _setFlag = MutableLiveData<String>()
    val setFlag: LiveData<String> = _setFlag

    var lastAlias: Alias? = null

    fun updateAliasLight(alias: Alias, num: String) {
        launchWithLoading ({
            val response = Repository.setControllerLight(alias.id, num)
            // Only status 1 counts as success. Any other status leaves setFlag and lastAlias
            // unchanged, so the dialog keeps its previous label.
            if (response.status == 1) {
                lastAlias = alias
                _setFlag.value = num
            }
        })
    }
}
