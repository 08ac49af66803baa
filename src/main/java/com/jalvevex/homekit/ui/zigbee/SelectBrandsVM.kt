/*
 * Fetches the brand list for one infrared device and category, and publishes it as LiveData for
 * SelectBrandsActivity. The request runs under launchWithLoading, and a null data field leaves the
 * list unchanged.
 */
package com.jalvevex.homekit.ui.zigbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.tuya.BrandBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class SelectBrandsVM : BaseViewModel()
{
    private val _bean = MutableLiveData<List<BrandBean>>()
    val bean: LiveData<List<BrandBean>> = _bean

    /**
     * 获取涂鸦品牌列表
     */
    fun getTuYaBrandsList(infrared_id: String, category_id: String)
    {
        launchWithLoading({
            val result = Repository.getTuYaBrandsList(infrared_id, category_id)
            result.data?.let { _bean.value = it }
        }, {
            if (it is SocketTimeoutException)
            {
                // Only a timeout is retried, by passing publicBaseUrl a block that repeats this
                // request with the same ids.
                publicBaseUrl { getTuYaBrandsList(infrared_id, category_id) }
            }
        })
    }
}
