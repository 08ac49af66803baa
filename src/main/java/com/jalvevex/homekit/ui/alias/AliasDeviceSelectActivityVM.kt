/*
 * Fetches the alias device list through Repository behind a loading indicator and publishes it
 * through bean. A response with null data emits nothing, so observers keep any earlier value.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class AliasDeviceSelectActivityVM : BaseViewModel() {
    val _bean = MutableLiveData<AliasDevice>()
    val bean = _bean as LiveData<AliasDevice>

    fun aliasDeviceListRequest() {
        launchWithLoading ({
            val aliasRes = Repository.listAliasDeviceRequest()
            aliasRes.data?.let {
                _bean.value = it
            }
        })
    }
}
