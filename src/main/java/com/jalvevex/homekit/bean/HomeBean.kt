package com.jalvevex.homekit.bean

import com.jalvevex.homekit.utils.div10
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 所有设备信息
 * @param menus 户型菜单
 *
 * @param airData 空气参数
 * @param defineTime 时间参数
 * @param houseName 家名称
 * @param floorList 楼层列表
 * @param policeData 报警数据
 * @param weatherData 天气数据
 */
data class HomeBean(
    val airData: List<ConfigBean> = emptyList(),
    val defineTime: List<PlanBean> = emptyList(),//情景设定模式
    @SerializedName("floor")
    var floorList: List<Floor> = emptyList(),
    val houseHumidity: String = "",
    val houseName: String = "", //用户家庭名
    val houseTemperature: String = "",
    val menus: List<Int> = emptyList(),
    val mqttData: MqttData = MqttData(),//mqtt数据集合
    val policeData: WarningBean = WarningBean(), //报警提示
    val weatherData: List<Weather> = emptyList(),
) : Serializable {

    /**
     * 用于清除异常数据
     */
    fun setNoException() {
        // Clears abnormal data on every room of every floor. An empty floor list or room list
        // leaves nothing to do.
        val iterator: Iterator<Floor> = floorList.iterator()
        while (iterator.hasNext()) {
            val floor = iterator.next()
            for (room in floor.roomList) {
                room.setNoException()
            }
        }
    }

    /**
     * Temperature is taken from the raw houseTemperature string through div10. Humidity below
     * follows the same rule.
     */
    val temperature get() = houseTemperature.div10()

    val humidity get() = houseHumidity.div10()
}
