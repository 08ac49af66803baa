/*
 * Loads one page of warning records from Repository under launchWithLoading and publishes it in
 * list. Null data posts nothing. On a socket timeout, the same call with identical arguments is
 * handed to publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.WarningRecordBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class WarningRecordVM : BaseViewModel() {
    private val _list = MutableLiveData<List<WarningRecordBean>>()
    val list: LiveData<List<WarningRecordBean>> = _list
    /**
     * total and page go to Repository unchanged, and update goes only to launchWithLoading.
     */
    fun getWarningRecordList(update: Boolean, total: String, page: Int) {
        launchWithLoading({
            val bean = Repository.getWarningRecordList(total, page)
            bean.data?.let {
                _list.value = it
            }
        }, onError = {
            // On timeout, refresh the base URL and try again
            if (it is SocketTimeoutException) {
                // A timeout on the rerun takes this branch again, and other errors post nothing.
                publicBaseUrl { getWarningRecordList(update, total, page) }
            }
        }, update = update)
    }
}
