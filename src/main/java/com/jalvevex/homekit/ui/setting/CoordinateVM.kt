/*
 * Loads home data, submits room edits and downloads floor images through Repository, each inside
 * launchWithLoading with a success block and an error block. Results go out through read-only
 * LiveData views of private mutable holders: bean keeps the last home data, while changeRoom and
 * downloadImg are one-shot events. On a SocketTimeoutException, each method passes a call to
 * itself to publicBaseUrl as a retry.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

/**
 *    desc   : 坐标设置
 */
class CoordinateVM : BaseViewModel() {
    private val _bean = MutableLiveData<HomeBean>()
    val bean: LiveData<HomeBean> = _bean

    private val _changeRoom = SingleLiveEvent<Int>()
    val changeRoom: LiveData<Int> = _changeRoom

    private val _downloadImg = SingleLiveEvent<Int>()
    val downloadImg: LiveData<Int> = _downloadImg

    //获取首页数据，超时后重新请求
    fun floorRequest() {
        launchWithLoading(
            {
                val bean = Repository.homeRequest().data
                // Null data leaves the previous value in place and emits nothing.
                if (bean != null) {
                    _bean.value = bean
                }
            },
            {
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        floorRequest()
                    }
                }
            }
        )
    }

    //修改房间信息
    fun changeRoomRequest(room: Room, list: List<String>) {
        launchWithLoading(
            {
                // Fields are joined with commas, e.g. name A, category b, floor 2, list [x, y] and
                // association 5 give "A,b,2,x,y,5"; an empty list gives "A,b,2,,5".
                val place = "${room.name},${room.category},${room.floor}," +
                        list.joinToString(",") + ",${room.associationId}"
                val response = Repository.updateRoomDetail(room.id, place)
                // Any other status emits nothing, so observers hear only of success.
                if (response.status == 1) {
                    _changeRoom.value = 1
                }
            },
            {
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        changeRoomRequest(room, list)
                    }
                }
            }
        )
    }

    //下载楼层图片，全部成功时发送成功数量，否则发送 -1
    fun downloadImg(list: List<Floor>) {
        launchWithLoading(
            {
                var downloadCount = 0
                for (floor in list) {
                    val status = Repository.downloadFloorImg(floor)
                        .status
                    // Statuses are summed; with three floors each returning 1, the sum 3 equals
                    // the list size and 3 is sent. An empty list sends 0.
                    downloadCount += status
                }
                _downloadImg.value = if (downloadCount == list.size) {
                    downloadCount
                }else {
                    -1
                }
            },
            {
                // Errors other than timeouts are dropped without an event.
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        downloadImg(list)
                    }
                }
            }
        )
    }
}
