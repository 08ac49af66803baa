/*
 * Sends a room's new status to the repository inside a loading wrapper and publishes that status
 * when the reply's status is 1.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.HeatingRoom
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class HeatingListVM : BaseViewModel() {

    var lastAlias: HeatingRoom?=null
    private val _setFlag = MutableLiveData<String>()
    val setFlag: LiveData<String> = _setFlag
    fun setAliasStatus(alias: HeatingRoom, status: String){
        launchWithLoading ({
            val result = Repository.setNameStatus(alias.alias_id,status)
            if (result.status==1){
                // lastAlias is set before the value is posted, so the dialog's observer reads the
                // room this status belongs to; a failed reply leaves both unchanged.
                lastAlias = alias
                _setFlag.value = status
            }
        })
    }
}
