/*
 * Backs a screen that creates and edits device aliases: infrared remotes, multi-button
 * controllers, lights and plain device entries. Each public method makes one Repository call
 * inside launchWithLoading and publishes the outcome on a LiveData. Infrared category and
 * button-index lists go to retained LiveData. Successful saves and updates fire one-shot
 * SingleLiveEvents carrying the constant 1. Voice upload runs in two steps: uploadFileId fetches
 * an id (remembering lastScene), then uploadVoiceFile sends the file under that id and publishes
 * the returned URL. Every method except uploadVoiceFile hands a retry of itself to publicBaseUrl
 * when the request times out.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.tuya.CategoryBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.io.File
import java.net.SocketTimeoutException

class AliasEditVM : BaseViewModel() {

    /**
     * Filled only from non-null response data, so an empty response leaves any previously
     * published index list in place.
     */
    private val _remoteIndexList = MutableLiveData<List<String>>()
    val remoteIndexList: LiveData<List<String>> = _remoteIndexList

    private val _tuYaCateList = MutableLiveData<List<CategoryBean>>()
    val tuYaCateList: LiveData<List<CategoryBean>> = _tuYaCateList

    /**
     * The save and update events below all carry the constant 1; only the fact that they fired
     * matters to observers.
     */
    private val _saveRemote = SingleLiveEvent<Any>()
    val saveRemote: LiveData<Any> = _saveRemote

    private val _saveCtrMode = SingleLiveEvent<Any>()
    val saveCtrMode: LiveData<Any> = _saveCtrMode

    private val _upDataCtrMode = SingleLiveEvent<Any>()
    val upDataCtrMode: LiveData<Any> = _upDataCtrMode

    /**
     * postLight, aliasAddWithId and updateAliasAddWithId all emit on this event, so one observer
     * reacts to success from any of the three.
     */
    private val _postLight = SingleLiveEvent<Any>()
    val postLight: LiveData<Any> = _postLight

    private val _aliasAddWithData = SingleLiveEvent<Any>()
    val aliasAddWithData: LiveData<Any> = _aliasAddWithData


    /**
     * 获取fileID -> 上传文件id
     */
    private val _fileId = SingleLiveEvent<String>()
    val fileId: LiveData<String> = _fileId

    //记住最后的场景名称 ， 上传的文件名称
    var lastScene: String = ""

    /**
     *获取fileUrl
     */
    private val _upFileUrl = MutableLiveData<Any>()
    /**
     * This is a plain MutableLiveData rather than a SingleLiveEvent, so the last URL is kept and
     * delivered again to any observer that subscribes later.
     */
    val upFileUrl: LiveData<Any> = _upFileUrl


    /**
     *  红外精灵遥控器品牌，分类id 获取全部按钮列表
     */
    fun getTuYaCategoriesIndex(infrared_id: String, category_id: String, brand_id: String) {
        // rec re-invokes this same method with the original arguments. The method reference ::rec
        // is what publicBaseUrl receives on timeout, so a retry repeats the whole request,
        // including the loading wrapper.
        fun rec() = getTuYaCategoriesIndex(infrared_id, category_id, brand_id)
        // Only SocketTimeoutException is handled here. Any other error produces no retry and no
        // value on the list.
        launchWithLoading(
            {
                val response = Repository.getTuYaCategoriesIndex(infrared_id, category_id, brand_id)
                // A null data field publishes nothing; observers keep whatever list they last
                // received.
                response.data?.let {
                    _remoteIndexList.value = it
                }

            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }

    /**
     *  红外精灵分类
     */
    fun getTuyaCategories(infraredId: String) {
        fun rec() = getTuyaCategories(infraredId)
        launchWithLoading(
            {
                val response = Repository.getTuYaCategories(infraredId)
                response.data?.let {
                    _tuYaCateList.value = it
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)

            }
        )
    }

    /**
     * 保存遥控器
     */
    fun saveRemote(
        data: String,
        infrared_id: String,
        cate: String,
        alisaName: String
    ) {
        fun rec() = saveRemote(data, infrared_id, cate, alisaName)
        launchWithLoading(
            {
                val response = Repository.saveRemote(data, infrared_id, cate, alisaName)
                // Any status other than 1 emits nothing, so callers get no separate failure
                // signal; they only notice the absence of the event.
                if (response.status == 1) {
                    _saveRemote.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }

    /**
     * 保存多按钮控制器
     */
    fun saveCtrMode(
        data: String,
        cate: String,
        names: String,
        icons: String,
        deviceIds: String,
        aliasIDs: String,
        values: String
    ) {
        // The seven strings are forwarded unchanged and in the same order to
        // Repository.saveCtrMode, and rec captures them for an identical retry.
        fun rec() = saveCtrMode(data, cate, names, icons, deviceIds, aliasIDs, values)
        launchWithLoading(
            {
                val response =
                    Repository.saveCtrMode(data, cate, names, icons, deviceIds, aliasIDs, values)
                if (response.status == 1) {
                    _saveCtrMode.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }

    /**
     * 更新多按钮控制器数据
     */
    fun upDataCtrMode(
        alias_id: String,
        data: String,
        cate: String,
        names: String,
        icons: String,
        deviceIds: String,
        aliasIDs: String,
        values: String

    ) {
        fun rec() =
            upDataCtrMode(alias_id, data, cate, names, icons, deviceIds, aliasIDs, values)

        launchWithLoading(
            {
                // alias_id identifies the existing controller. The remaining arguments match
                // saveCtrMode's and are passed through unchanged.
                val response = Repository.upDataCtrMode(
                    alias_id, data, cate, names, icons, deviceIds, aliasIDs, values
                )
                if (response.status == 1) {
                    _upDataCtrMode.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }


    /**
     * 保存灯光设备
     */
    fun postLight(
        name: String,
        address: String,
        lightType: String,
        num: String,
        control: String

    ) {
        fun rec() = postLight(name, address, lightType, num, control)
        launchWithLoading(
            {
                val response = Repository.postLight(name, address, lightType, num, control)
                if (response.status == 1) {
                    _postLight.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }


    /**
     *  纯添加设备数据
     */
    fun aliasAddWithId(data: String, cate: String) {
        fun rec() = aliasAddWithId(data, cate)
        launchWithLoading(
            {
                val response = Repository.aliasAddWithId(data, cate)
                if (response.status == 1) {
                    // Success is reported on _postLight, not on a dedicated event, so a screen
                    // using this method must observe postLight.
                    _postLight.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)


            }
        )
    }

    /**
     * 更新灯带设置
     */
    fun updateAliasAddWithId(nameID: String, data: String, cate: String) {
        fun rec() = updateAliasAddWithId(nameID, data, cate)
        launchWithLoading(
            {
                val response = Repository.updateAliasAddWithId(nameID, data, cate)
                if (response.status == 1) {
                    // Also reported on _postLight, which makes add and update indistinguishable to
                    // the observer.
                    _postLight.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)


            }
        )
    }


    /**
     * 新增设备
     */
    fun aliasAddWithData(data: String, cate: String) {
        fun rec() = aliasAddWithData(data, cate)
        launchWithLoading(
            {
                val response = Repository.aliasAddWithData(data, cate)
                if (response.status == 1) {
                    _aliasAddWithData.value = 1
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }

    /**
     * 更新设备
     */
    fun updateAliasAddWithData(nameID: String, data: String, cate: String, curtainsTime: String) {
        fun rec() = updateAliasAddWithData(nameID, data, cate, curtainsTime)
        launchWithLoading(
            {
                // curtainsTime is sent with the update only when cate is "24"; for every other
                // category an empty string goes instead. Example: cate "24", curtainsTime "30"
                // sends "30" here and skips the second call below.
                val response =
                    Repository.updateAliasAddWithData(
                        nameID,
                        data,
                        cate,
                        if (cate == "24") curtainsTime else ""
                    )
                if (response.status == 1) {
                    // For cate "2" with a non-empty time, a second request setTimeRequest(nameID,
                    // curtainsTime) must also return status 1 before the event fires. Example:
                    // cate "2", time "30" sends "" in the update, then "30" in setTimeRequest. If
                    // setTimeRequest returns another status, nothing is emitted even though the
                    // update succeeded.
                    if (cate == "2" && curtainsTime.isNotEmpty()) {
                        val responseTimeRequest = Repository.setTimeRequest(nameID, curtainsTime)
                        if (responseTimeRequest.status == 1) {
                            _aliasAddWithData.value = 1
                        }
                    } else {
                        _aliasAddWithData.value = 1
                    }
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }

    /**
     * 获取fileId
     */
    fun uploadFileId(name: String) {
        fun rec() = uploadFileId(name)
        launchWithLoading(
            {
                // Assigned inside the launched block, so a timeout retry through rec assigns the
                // same name again before the new request.
                lastScene = name
                val response = Repository.getFileId()
                if (response.status == 1) {
                    // A success status with a null fileID emits nothing, and uploadVoiceFile then
                    // has no id to be called with.
                    response.fileID?.let {
                        _fileId.value = it
                    }
                }
            },
            onError = {
                if (it is SocketTimeoutException) publicBaseUrl(::rec)
            }
        )
    }


    /**
     * 获取文件链接
     */
    fun uploadVoiceFile(fileId: String, file: File) {
        // No onError is given, so unlike the other methods a timeout here triggers no retry
        // through publicBaseUrl. A null url in the response publishes nothing.
        launchWithLoading(
            {
                val response = Repository.uploadVoiceFile(fileId, file)
                response.url?.let {
                    _upFileUrl.value = it
                }
            }
        )
    }
}
