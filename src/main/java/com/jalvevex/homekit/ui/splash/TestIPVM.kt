/*
 * Sends a typed address to the repository, either to set it or to test it, and passes the reply's
 * status to the screen. Each request writes its own private mutable flag behind a read-only
 * LiveData, so only this class can change the values the activity observes.
 */
package com.jalvevex.homekit.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import com.jalvevex.homekit.utils.addPrefix
import com.jalvevex.homekit.utils.addSuffix

class TestIPVM : BaseViewModel() {

    private val _setFlag = MutableLiveData<Int>()
    val setFlag: LiveData<Int> = _setFlag

    private val _testFlag = MutableLiveData<Int>()
    val testFlag: LiveData<Int> = _testFlag

    fun setAddressRequest(input: String) {
        launchWithLoading({
            // Normalize to "http://<input>/" before sending
            val address = input.addPrefix("http://").addSuffix("/")
            val response = Repository.setRPIAddress(address)
            // The raw status is stored; the observer decides what it means.
            _setFlag.value = response.status
        })
    }

    fun testAddressRequest(input: String) {
        launchWithLoading({
            // Built the same way as in setAddressRequest, so both requests send the same address
            // for the same input.
            val address = input.addPrefix("http://").addSuffix("/")
            val response = Repository.testAddressRequest(address)
            _testFlag.value = response.status
        })
    }

}
