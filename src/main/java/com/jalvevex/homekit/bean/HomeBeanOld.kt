package com.jalvevex.homekit.bean

import com.jalvevex.homekit.utils.div10
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 所有设备信息
 * @param menus 户型菜单
 *
 * @param floorList 楼层列表
 * @param houseName 用户家庭名
 */
data class HomeBeanOld(
    @SerializedName("floor")
    var floorList: List<Floor> = emptyList(),
    @SerializedName("menus")
    var menus: List<Int> = emptyList(),
    /**
     * 房屋温度
     */
    @SerializedName("houseTemperature")
    var receiveTemperature: String = "",
    /**
     * 房屋湿度
     */
    @SerializedName("houseHumidity")
    var receiveHumidity: String = "",
    /**
     * 房名
     */
    @SerializedName("houseName")
    var houseName: String = ""
) : Serializable {
    /**
     * 用于清除异常数据
     */
    fun setNoException() {
        // Same pass as in HomeBean: each room on each floor clears its own abnormal data.
        val iterator: Iterator<Floor> = floorList.iterator()
        while (iterator.hasNext()) {
            val floor = iterator.next()
            for (room in floor.roomList) {
                room.setNoException()
            }
        }
    }

    /**
     * receiveTemperature is filled from the JSON field houseTemperature, so this reads the same
     * raw value as HomeBean.temperature.
     */
    fun getTemperature() = receiveTemperature.div10()

    fun getHumidity() = receiveHumidity.div10()
}
