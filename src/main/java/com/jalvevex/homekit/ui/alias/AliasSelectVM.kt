package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AliasSelectVM : BaseViewModel() {
    private val _list = MutableLiveData<List<Alias>>()
    val list: LiveData<List<Alias>> = _list

    private val _set = MutableLiveData<Int>()
    val set: LiveData<Int> = _set

    fun aliasListRequest() {
        launchWithLoading({
            // A null data field leaves the previously posted list in place, so observers keep the
            // old entries.
            Repository.aliasListRequest().data?.let(_list::setValue)
        }, {
            // On timeout, fall back to the public base URL and reload the list
            if (it is SocketTimeoutException) {
                publicBaseUrl { aliasListRequest() }
            }
        })
    }

    fun setUacGroup(uacId: String, aliasId: String) {
        launchWithLoading({
            Repository.setUacGroup(uacId, aliasId).let {
                // Only status 1 counts as success; any other status leaves the set value unchanged
                // and observers get no signal.
                if (it.status == 1) {
                    _set.value = 1
                }
            }
        }, {
            // On timeout, fall back to the public base URL and retry the group assignment
            if (it is SocketTimeoutException) {
                publicBaseUrl { setUacGroup(uacId, aliasId) }
            }
        })
    }
}
