/*
 * Models one device parsed by Gson from JSON, with its main fields packed into the comma-separated
 * `data` string. Each derived property re-splits `data` on every read, and turns the type and
 * childType codes into display names, drawables and alias categories through the companion
 * constants. A few mutable fields outside the constructor carry selection and alias state.
 * `equals` and `hashCode` use the same eight fields. The nested deserializer keeps a malformed
 * room list from failing the whole parse.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.utils.getOrEmpty
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

class Device(
    var id: String = "",
    var data: String = "",
    var status: String = "",
    @SerializedName("inHomekit")
    var inHomeKit: Boolean = false,
    @SerializedName("roomInfo")
    @JsonAdapter(RoomListJsonDeserializer::class)
    var roomList: List<Room> = listOf(),
    @SerializedName("nameInfo")
    var aliasList: List<Alias> = listOf(),
    var linkquality: Int = -1,
    var battery: String = "",
    var online: String = "",
    var sceneModel: AliasDetailSceneModel? = null,
    @SerializedName("Timestatus")
    var timestatus: String = "",
) : Serializable {

    /**
     * Of these body fields, only first, aliasId and aliasName count in equals/hashCode;
     * isSelected, aliasCate and aliasHasDevice do not.
     */
    var first: Boolean = false
    var isSelected: Boolean = false
    var aliasId: String = ""
    var aliasName: String = ""
    var aliasCate: String = ""
    var aliasHasDevice: Boolean = true

    /**
     * Flipping isSelected leaves equals and hashCode unchanged, so a device keeps its identity in
     * hashed collections.
     */
    fun toggle() {
        isSelected = !isSelected
    }

    /**
     * "85" gives 85, while an empty or non-numeric value such as "85%" gives -1.
     */
    fun batteryToInt(): Int {
        return this.battery.toIntOrNull() ?: -1
    }

    // data is a comma-separated record: address,type,childType,register,write,read,association,controller
    private fun getDataList() = this.data.split(",")

    /**
     * For data "5,3,1,100,6,3,0,1", deviceAddress is "5", type "3" and childType "1"; each getter
     * splits data again rather than caching the result.
     */
    val deviceAddress get() = getDataList().getOrEmpty(0)

    val type get() = getDataList().getOrEmpty(1)

    val childType get() = getDataList().getOrEmpty(2)

    val registerAddress get() = getDataList().getOrEmpty(3)

    val write get() = getDataList().getOrEmpty(4)

    val read get() = getDataList().getOrEmpty(5)

    val association get() = getDataList().getOrEmpty(6)

    val controller get() = getDataList().getOrEmpty(7)

    /**
     * Only the first room is used, and the fixed fallback text appears when roomList is empty.
     */
    val roomName get() = roomList.firstOrNull()?.name ?: "未绑定房间"

    /**
     * The comparison ignores case, so "true" also counts as open; STATUS_FALSE, an empty string
     * and any other value count as closed.
     */
    val open get() = status.equals(STATUS_TRUE, true)

    /**
     * The device counts as bound only when both id and data are non-empty.
     */
    val bindState get() = if (this.id.isEmpty() || this.data.isEmpty()) "未绑定" else "已绑定"

    val showSwitch get() = this.type == TYPE_SWITCH || this.type == TYPE_RELAY

    val hasAlias get() = aliasName.isNotEmpty()

    val aliasShow get() =
        if (aliasName.isEmpty()) {
            "未绑定别名"
        } else {
            aliasName
        }

    val aliasOriginal: String get() {
        if (aliasList.isEmpty()) {
            return ""
        }
        // Rooms named A and B would give "A,B".
        return aliasList.joinToString(",") { it.name }
    }

    val withoutOriginalAlias get() = aliasOriginal.isEmpty()

    val typeName: String get() {
        val typeIndex = ALL_TYPE.indexOf(type)
        // ALL_TYPE and ALL_TYPE_NAME are parallel lists of 15 entries, so type "11" at index 10
        // takes the name at index 10; an unknown type gives -1 and returns "".
        return if (typeIndex <= -1 || typeIndex >= ALL_TYPE_NAME.size) {
            ""
        } else {
            ALL_TYPE_NAME[typeIndex]
        }
    }

    val childTypeName: String get() {
        // Only sensor and ammeter types have child names, and any other type returns "".
        if (this.type == TYPE_SENSOR) {
            return when (this.childType) {
                TYPE_SENSOR_TEMPERATURE -> "温度传感器"
                TYPE_SENSOR_HUMIDITY -> "湿度传感器"
                TYPE_SENSOR_WATER -> "水侵传感器"
                TYPE_SENSOR_SMOKE -> "烟雾传感器"
                TYPE_SENSOR_GAS -> "煤气传感器"
                TYPE_SENSOR_BODY -> "人体传感器"
                TYPE_SENSOR_LIGHTNESS -> "三合一传感器"
                else -> ""
            }
        } else if (this.type == TYPE_ammeter) {
            // Ammeter childType "1" to "4" picks AMMETER_CHILD_NAME positions 0 to 3.
            return when (this.childType) {
                "1" -> AMMETER_CHILD_NAME[0]
                "2" -> AMMETER_CHILD_NAME[1]
                "3" -> AMMETER_CHILD_NAME[2]
                "4" -> AMMETER_CHILD_NAME[3]
                else -> ""
            }
        }
        return ""
    }

    /**
     * An unknown sensor or ammeter child gives "" here even when typeName has a value.
     */
    val name get() = if (this.type == TYPE_SENSOR || this.type == TYPE_ammeter) childTypeName else typeName

    /**
     * Each type picks its open or closed drawable from `open`; the lightness sensor, the ammeter
     * and unlisted types fall back to the closed switch image.
     */
    val image: Int get() =
        when (type) {
            TYPE_SWITCH -> if (open) R.drawable.device_switch_open_img else R.drawable.device_switch_close_img
            TYPE_SIMULATION -> if (open) R.drawable.device_simulation_open_img else R.drawable.device_simulation_close_img
            TYPE_SENSOR ->
                when (this.childType) {
                    TYPE_SENSOR_TEMPERATURE -> if (open) R.drawable.device_temperature_open_img else R.drawable.device_temperature_close_img
                    TYPE_SENSOR_HUMIDITY -> if (open) R.drawable.device_humidity_open_img else R.drawable.device_humidity_close_img
                    TYPE_SENSOR_WATER -> if (open) R.drawable.device_water_open_img else R.drawable.device_water_close_img
                    TYPE_SENSOR_SMOKE -> if (open) R.drawable.device_smoke_open_img else R.drawable.device_smoke_close_img
                    TYPE_SENSOR_GAS -> if (open) R.drawable.device_gas_open_img else R.drawable.device_gas_close_img
                    TYPE_SENSOR_BODY -> if (open) R.drawable.device_body_open_img else R.drawable.device_body_close_img
                    else -> R.drawable.device_switch_close_img
                }
            TYPE_RELAY -> if (open) R.drawable.device_relay_open_img else R.drawable.device_relay_close_img
            TYPE_CURTAINS -> if (open) R.drawable.device_curtains_open_img else R.drawable.device_curtains_close_img
            TYPE_AIR -> if (open) R.drawable.device_air_open_img else R.drawable.device_air_close_img
            else -> R.drawable.device_switch_close_img
        }

    /**
     * Curtains map to "2", air conditioning to "3", and every other type to "1".
     */
    val aliasType get() =
        when (type) {
            TYPE_CURTAINS -> "2"
            TYPE_AIR -> "3"
            else -> "1"
        }

    val isTemperature get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_TEMPERATURE)

    val isHumidity get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_HUMIDITY)

    fun isWater() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_WATER)

    val isSmoke get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_SMOKE)

    val isGas get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_GAS)

    val isBody get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_BODY)

    val isLightness get() = (type == TYPE_SENSOR && childType == TYPE_SENSOR_LIGHTNESS)

    fun isSensorChildType(selectChildType: String) = (type == TYPE_SENSOR && childType == selectChildType)

    fun isRelayType() = (type == TYPE_RELAY)

    // Register address is shifted by 4000 and write code "6" is mapped to "10"
    val airTransformData: String get() {
        // Data "5,6,0,100,6,3,0,1" becomes "5,6,0,4100,10,3,0,1"; a non-numeric register is read
        // as 0 and becomes 4000.
        val registerAddressIntV = registerAddress.toIntOrNull() ?: 0
        val openRegisterAddress = (registerAddressIntV + 4000)
        val openWrite = if (write == "6") "10" else write
        return "$deviceAddress,${type},${childType},$openRegisterAddress,$openWrite,$read,$association,$controller"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is matched exactly, so a subclass instance never equals a Device.
        if (other?.javaClass != Device::class.java) return false

        other as Device

        // Fields such as inHomeKit, battery, online and linkquality are left out, so two devices
        // that differ only in those fields compare equal.
        if (id != other.id) return false
        if (data != other.data) return false
        if (status != other.status) return false
        if (roomList != other.roomList) return false
        if (aliasList != other.aliasList) return false
        if (first != other.first) return false
        if (aliasId != other.aliasId) return false
        if (aliasName != other.aliasName) return false

        return true
    }

    override fun hashCode(): Int {
        // The same eight fields as in equals are combined with the factor 31, so devices that
        // compare equal also hash equal.
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + roomList.hashCode()
        result = 31 * result + aliasList.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + aliasId.hashCode()
        result = 31 * result + aliasName.hashCode()
        return result
    }

    /**
     * Room is a data class, so equal ids and names make rooms equal, which the roomList comparison
     * in equals depends on.
     */
    data class Room(
        var id: String = "",
        var name: String = "",
    ) : Serializable

    /**
     * Any failure while parsing roomInfo yields an empty list instead of failing the whole Device
     * parse. roomName then falls back to its default text.
     */
    class RoomListJsonDeserializer : JsonDeserializer<List<Room>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): List<Room> = try {
            // The roomInfo element is parsed through the shared NetworkService.gson with a
            // List<Room> type token rather than through the context that was passed in.
            NetworkService.gson.fromJson(json, object : TypeToken<List<Room>>() {}.type)
        } catch (e: Exception) {
            listOf()
        }
    }

    companion object {
        /**
         * Codes are compared as strings, so any padded or numeric form such as "01" matches none
         * of them.
         */
        const val STATUS_TRUE = "True"
        const val STATUS_FALSE = "False"

        const val TYPE_SWITCH = "1"
        const val TYPE_SIMULATION = "2"
        const val TYPE_SENSOR = "3"
        const val TYPE_RELAY = "4"
        const val TYPE_CURTAINS = "5"
        const val TYPE_AIR = "6"
        const val TYPE_WIND = "7"
        const val TYPE_LIGHT_SCR = "8"
        const val TYPE_LIGHT_10V = "9"
        const val TYPE_WIFI_DEVICE = "10"
        const val TYPE_ammeter = "11"

        const val CHILD_TYPE_DEFAULT = "0"
        const val TYPE_SENSOR_TEMPERATURE = "1"
        const val TYPE_SENSOR_HUMIDITY = "2"
        const val TYPE_SENSOR_WATER = "3"
        const val TYPE_SENSOR_SMOKE = "4"
        const val TYPE_SENSOR_GAS = "5"
        const val TYPE_SENSOR_BODY = "6"
        const val TYPE_SENSOR_LIGHTNESS = "7"

        /**
         * The three ammeter lists are index-aligned, so childType "2" sits at index 1 in each.
         */
        val AMMETER_CHILD_NAME = listOf("电表电压", "电表电流", "电表功率", "电表总电量")
        val AMMETER_CHILD_TYPE = listOf("电压", "电流", "功率", "总电量")
        val AMMETER_CHILD_ID = listOf("1", "2", "3", "4")

        val NORMAL_TYPE_NAME = listOf("开关输入", "模拟输入", "传感器", "继电器输出", "电表")
        /**
         * NORMAL_TYPE and NORMAL_TYPE_NAME are index-aligned, so entries must be added or removed
         * in both together.
         */
        val NORMAL_TYPE = listOf(TYPE_SWITCH, TYPE_SIMULATION, TYPE_SENSOR, TYPE_RELAY, TYPE_ammeter)
        val ALL_TYPE_NAME = listOf("开关输入", "模拟输入", "传感器", "继电器输出", "电动窗帘", "中央空调", "新风", "可控硅", "十伏", "无线设备", "电表", "控制面板", "魔方", "场景", "异步别名")
        /**
         * Codes "16", "17", "23" and "24" have no named constant; image falls back to the switch
         * drawable for them and aliasType to "1".
         */
        val ALL_TYPE = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "16", "17", "23", "24")

        /**
         * childTypeName and image use their own when blocks rather than these lists, so a new
         * sensor child needs changes in both places.
         */
        val SENSOR_CHILD_TYPE_NAME = listOf("温度传感器", "湿度传感器", "水侵传感器", "烟雾传感器", "煤气传感器", "人体传感器", "三合一传感器")
        val SENSOR_CHILD_TYPE = listOf(TYPE_SENSOR_TEMPERATURE, TYPE_SENSOR_HUMIDITY, TYPE_SENSOR_WATER, TYPE_SENSOR_SMOKE, TYPE_SENSOR_GAS, TYPE_SENSOR_BODY, TYPE_SENSOR_LIGHTNESS)
    }
}
