/*
 * Room is a Serializable room record that Gson fills from keyed JSON, with nearly every reading,
 * setting and alarm flag kept as a string. Getters turn those strings and the aliasList and
 * deviceList into views: light lists, fixed-slot sensor lists, door and window states, alarm flags
 * and drawable ids. Several of these views are built on first read and cached in private fields,
 * so later changes to aliasList, deviceList or type do not show up in them. Drawable choices also
 * depend on SpUtils.isIndustrialEdition(), and getSettingInfo packs the mode and setpoint fields
 * into one compact string.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.div10f
import com.jalvevex.homekit.utils.toArrayList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * absent from the JSON keeps its empty default.
 */
data class Room(
    @SerializedName("roomID") var id: String = "",
    var name: String = "",
    @SerializedName("cate") var category: String = "",
    @SerializedName("floor") var floor: String = "",
    @SerializedName("floor_name") var floorName: String = "",
    @SerializedName("house") var type: List<String> = listOf(),
    @SerializedName("currentTemp") var receiveTemperature: String = "",
    @SerializedName("currentDamp") var receiveHumidity: String = "",
    @SerializedName("currentIllum") var lightness: String = "",
    @SerializedName("airCondScene") var airMode: String = "",
    @SerializedName("lightScene") var lightingMode: String = "",
    @SerializedName("alertScene") var warningMode: String = "", //环境报警模式
    @SerializedName("setTemp") var temperatureSetting: String = "",
    @SerializedName("setDamp") var humiditySetting: String = "",
    @SerializedName("setIllum") var lightnessSetting: String = "",
    //true 异常 false/null 正常
    @SerializedName("temperature_alarm") var temperatureSensor: String = "",
    @SerializedName("humidity_alarm") var humiditySensor: String = "",
    @SerializedName("light_alarm") var lightnessSensor: String = "",
    @SerializedName("smokeSensor") var smokeSensor: String = "",
    @SerializedName("gasSensor") var gasSensor: String = "",
    @SerializedName("waterSensor") var waterSensor: String = "",
    @SerializedName("bodySensor") var bodySensor: String = "",
    @SerializedName("musicPlay") var musicPlay: String = "",
    @SerializedName("alias") var aliasList: List<Alias> = listOf(),
    @SerializedName("device") var deviceList: List<Device> = listOf(),
    @SerializedName("uac") var uacList: List<Uac> = listOf(),
    @SerializedName("childRoom") var childRoomList: ArrayList<Room> = ArrayList(),
    @SerializedName("roomLightStatus") var roomLightStatus: String = "",
    @SerializedName("sceneModel") var sceneModel: ArrayList<SceneModel> = ArrayList(),
    var currentVolt: String = "",
    var currentCurr: String = "",
    var currentPower: String = "",

    val itemType: Int = TYPE_CONTENT

) : Serializable {
    // Properties declared in the class body are left out of the data-class equals, hashCode,
    // toString and copy.
    var isSelected: Boolean = false
    var parentPosition: Int = 0
    var addNumber: Int = 1
    var isleft: Boolean = true

    // Built once from aliasList on first read and then reused, even if aliasList is reassigned.
    private var _lightList: ArrayList<Alias>? = null
    val lightList: ArrayList<Alias>
        get() {
            if (_lightList != null) return _lightList!!
            val list = ArrayList(aliasList.filter { it.isLight || it.isLight2 })
            _lightList = list
            return list
        }

    val hasLight: Boolean
        get() = lightList.isNotEmpty()

    // Codes "1" to "13" map to half-degree values, each step adding one degree: "1" gives 17.5 and
    // "13" gives 29.5; an empty setting becomes "0", and "0" or any other value such as "26" is
    // returned unchanged.
    val showSetTemp: String
        get() {
            val set = temperatureSetting.ifEmpty { "0" }
            return when (set) {
                "1" -> "17.5"
                "2" -> "18.5"
                "3" -> "19.5"
                "4" -> "20.5"
                "5" -> "21.5"
                "6" -> "22.5"
                "7" -> "23.5"
                "8" -> "24.5"
                "9" -> "25.5"
                "10" -> "26.5"
                "11" -> "27.5"
                "12" -> "28.5"
                "13" -> "29.5"
                else -> set
            }
        }

    // Checks this room's lights first, then each child room's own lightList; grandchild rooms are
    // not visited because the loop reads it.lightList rather than calling hasLightOpen.
    fun hasLightOpen(): Boolean {
        if (lightList.any { it.open }) return true
        if (childRoomList.isNotEmpty()) {
            childRoomList.forEach {
                if (it.lightList.any { it.open }) return true
            }
        }
        return false
    }

    // Aliases come first, then devices, and the boolean true marks alias entries; the result is
    // cached like lightList.
    private var _childList: ArrayList<RoomChild>? = null
    val childList: ArrayList<RoomChild>
        get() {
            if (_childList != null) return _childList!!
            val childList: ArrayList<RoomChild> = ArrayList(aliasList.size + deviceList.size)
            childList.addAll(aliasList.map { RoomChild(it.id, it.image, it.name, true) })
            childList.addAll(deviceList.map { RoomChild(it.id, it.image, it.name, false) })
            _childList = childList
            return childList
        }

    // For name "A", category "1", floor "2" and type ["3","4"], this yields "A,1,2,3,4".
    val roomInfo: String
        get() = "$name,$category,$floor,${type.joinToString(",")}"

    // Always four slots in fixed order: air, floor heating, curtains, wind, each holding the first
    // match or null.
    private var _sortedAliasList: List<Alias?>? = null
    val sortedAliasList: List<Alias?>
        get() {
            if (_sortedAliasList != null) return _sortedAliasList!!
            val aliass = listOf(
                aliasList.firstOrNull { it.isAir },
                aliasList.firstOrNull { it.isFloorHeating },
                aliasList.firstOrNull { it.isCurtains },
                aliasList.firstOrNull { it.isWind }
            )
            _sortedAliasList = aliass
            return aliass
        }
    val air: Alias?
        get() = aliasList.firstOrNull { it.isAir }
    val floorHeating: Alias?
        get() = aliasList.firstOrNull { it.isFloorHeating }
    val curtains: List<Alias>
        get() = aliasList.filter { it.isCurtains }
    val wind: Alias?
        get() = aliasList.firstOrNull { it.isWind }

    fun blowerList(): List<Alias> {
        return aliasList.filter { it.isBlower }
    }

    fun sprayList(): List<Alias> {
        return aliasList.filter { it.isSpray }
    }

    // Seven fixed slots: 0 temperature, 1 humidity, 2 lightness, 3 smoke, 4 body, 5 water, 6 gas.
    // The has*Sensor and *_2 getters read these indexes, so the order must not change.
    private var _sortedDeviceList: List<Device?>? = null
    val sortedDeviceList: List<Device?>
        get() {
            if (_sortedDeviceList != null) return _sortedDeviceList!!
            val devices = listOf(
                deviceList.firstOrNull { it.isTemperature },
                deviceList.firstOrNull { it.isHumidity },
                deviceList.firstOrNull { it.isLightness },
                deviceList.firstOrNull { it.isSmoke },
                deviceList.firstOrNull { it.isBody },
                deviceList.firstOrNull { it.isWater() },
                deviceList.firstOrNull { it.isGas }
            )
            _sortedDeviceList = devices
            return devices
        }
    val smokeDevices: List<Device>
        get() = deviceList.filter { it.isSmoke }
    val gasDevices: List<Device>
        get() = deviceList.filter { it.isGas }
    // subList(3, 7) is a view of the cached list holding the smoke, body, water and gas slots.
    val warningDeviceList: List<Device?>
        get() = sortedDeviceList.subList(3, sortedDeviceList.size)

    val temperature: String
        get() = receiveTemperature.div10f()
    val humidity: String
        get() = receiveHumidity.div10f()

    val hasTemperatureSensor: Boolean
        get() = sortedDeviceList[0] != null
    // Alarm flags count as raised only when the field equals "true", ignoring case; empty or any
    // other text means normal.
    val temperatureException: Boolean
        get() = TRUE.equals(temperatureSensor, true)
    val hasHumiditySensor: Boolean
        get() = sortedDeviceList[1] != null
    val humidityException: Boolean
        get() = TRUE.equals(humiditySensor, true)
    val hasLightnessSensor: Boolean
        get() = sortedDeviceList[2] != null
    val lightnessException: Boolean
        get() = TRUE.equals(lightnessSensor, true)
    val hasSmokeSensor: Boolean
        get() = sortedDeviceList[3] != null
    val smokeException: Boolean
        get() = TRUE.equals(smokeSensor, true)
    val hasBodySensor: Boolean
        get() = deviceList.any { it.isBody }
    // Unlike the other alarms, the body flag is raised only by the exact value "1".
    val bodyException: Boolean
        get() = OPEN == bodySensor
    val hasWaterSensor: Boolean
        get() = sortedDeviceList[5] != null
    val waterException: Boolean
        get() = TRUE.equals(waterSensor, true)
    val hasGasSensor: Boolean
        get() = sortedDeviceList[6] != null
    val gasException: Boolean
        get() = TRUE.equals(gasSensor, true)

    // The body alarm counts only while warning mode is on; the other six alarms always count.
    val isException: Boolean
        get() = temperatureException || humidityException || lightnessException ||
                smokeException || waterException || gasException || (isWarningMode && bodyException)
    // Only the four alarm sensors are considered here, not the temperature, humidity or lightness
    // sensors.
    val hasSensor: Boolean
        get() = hasSmokeSensor || hasBodySensor || hasWaterSensor || hasGasSensor
    val isPlayMusic: Boolean
        get() = TRUE.equals(musicPlay, true)

    // Warning mode is on only when the field holds the literal "打开"; cancelWarningMode writes
    // "关闭".
    val isWarningMode: Boolean
        get() = "打开" == warningMode

    val bodySensor_2: Device?
        get() = sortedDeviceList[4]
    val lightnessSensor_2: Device?
        get() = sortedDeviceList[2]

    // This cache is reused only when non-empty, so a room with no door or window aliases rebuilds
    // the list on every read.
    private var _mcs: List<Door> = ArrayList()
    val mcsList: List<Door>
        get() {
            if (_mcs.isNotEmpty()) return _mcs
            val list = ArrayList<Door>()
            // Each door or window alias yields exactly one Door. A single device is used as is; if
            // every device has linkquality -1, the first is used; otherwise devices are sorted
            // ascending by online string, then battery, then linkquality, and the first is taken.
            // For example, two devices with the same online value and batteries 80 and 20 give the
            // 20 one.
            aliasList.forEach { alias ->
                if (alias.cate == Alias.TYPE_MCS_WINDOW || alias.cate == Alias.TYPE_MCS_DOOR) {
                    if (alias.deviceList.size == 1) {
                        list.add(getDoorFromDevice(alias, alias.deviceList.getOrNull(0)))
                    } else if (alias.deviceList.none { it.linkquality != -1 }) {
                        list.add(getDoorFromDevice(alias, alias.deviceList.getOrNull(0)))
                    } else {
                        val deviceList = alias.deviceList.sortedWith { o1, o2 ->
                            if (o1.online == o2.online) {
                                if (o1.batteryToInt() == o2.batteryToInt()) {
                                    o1.linkquality.compareTo(o2.linkquality)
                                } else {
                                    o1.batteryToInt().compareTo(o2.batteryToInt())
                                }
                            } else {
                                o1.online.compareTo(o2.online)
                            }
                        }
                        list.add(getDoorFromDevice(alias, deviceList.getOrNull(0)))
                    }
                }
            }
            _mcs = list
            return list
        }

    // The fourth field is the text after "alias-", or the whole id when that prefix is missing.
    // With no device, linkquality and battery are -1 and online is empty; a non-numeric battery
    // also becomes -1.
    private fun getDoorFromDevice(alias: Alias, device: Device?): Door {
        return Door(
            alias.cate,
            alias.id,
            alias.name,
            alias.id.substringAfter("alias-", alias.id),
            status = alias.status,
            linkquality = device?.linkquality ?: -1,
            battery = device?.battery?.toIntOrNull() ?: -1,
            online = device?.online ?: ""
        )
    }

    // Doors are entries with cate "9". The greyed image is shown when none is online; otherwise
    // the open image is shown if any such entry is open, online or not. Each image has an
    // industrial-edition variant.
    val doorImg: Int
        get() {
            val onlineDoor = mcsList.firstOrNull { it.cate == "9" && it.isOnline }
            if (onlineDoor == null) return R.drawable.room_detail_door_close_off
            val openDoor = mcsList.firstOrNull { it.cate == "9" && it.isOpen }
            return if (openDoor == null) {
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.room_detail_door_close_ie
                } else {
                    R.drawable.room_detail_door_close
                }
            } else {
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.room_detail_door_open_ie
                } else {
                    R.drawable.room_detail_door_open
                }
            }
        }
    fun hasMcs(): Boolean = mcsList.isNotEmpty()
    fun hasMcsDoor(): Boolean = mcsList.any { it.cate == "9" }
    fun hasMcsWindow(): Boolean = mcsList.any { it.cate == "10" }

    // Same selection as doorImg, applied to entries with cate "10".
    val windowImg: Int
        get() {
            val onlineWindow = mcsList.firstOrNull { it.cate == "10" && it.isOnline }
            if (onlineWindow == null) return R.drawable.room_detail_window_close_off
            val openWindow = mcsList.firstOrNull { it.cate == "10" && it.isOpen }
            return if (openWindow == null) {
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.room_detail_window_close_ie
                } else {
                    R.drawable.room_detail_window_close
                }
            } else {
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.room_detail_window_open_ie
                } else {
                    R.drawable.room_detail_window_open
                }
            }
        }
    val thirdList: List<Alias>
        get() = aliasList.filter { it.cate == Alias.TYPE_Third_device }
    val breakers: List<Alias>
        get() = aliasList.filter { it.cate == Alias.TYPE_WATER_PUMP }

    // Checked in priority order: smoke, gas, water, then body. The body image follows
    // bodyException without regard to warning mode.
    val warningImg: Int
        get() {
            if (smokeException) return R.drawable.room_list_smoke_warning_img
            if (gasException) return R.drawable.room_list_gas_warning_img
            if (waterException) return R.drawable.room_list_water_warning_img
            return if (bodyException) {
                if (SpUtils.isIndustrialEdition()) {
                    R.drawable.personnel_trend_person_img_ie
                } else {
                    R.drawable.room_list_body_warning_img
                }
            }else {
                R.drawable.room_list_body_normal_img
            }
        }

    fun cancelWarningMode() {
        warningMode = "关闭"
    }

    // Format is air:lighting:warning,temp,humidity,lightness. For example, airMode "自动",
    // lightingMode "明亮", isWarningMode true and settings "5", "", "" give "1:2:1,5,0,0". The
    // parameter shadows the isWarningMode property.
    fun getSettingInfo(isWarningMode: Boolean): String {
        val builder = StringBuilder()
        builder.append(if (airMode == "自动") "1" else "0").append(":")
        val myLightingMode = when (lightingMode) {
            "温馨" -> "1"
            "明亮" -> "2"
            else -> "0"
        }
        builder.append(myLightingMode).append(":")
        val myWarningMode = if (isWarningMode) "1" else "0"
        builder.append(myWarningMode).append(",")
        builder.append(temperatureSetting.ifEmpty { "0" }).append(",")
        builder.append(humiditySetting.ifEmpty { "0" }).append(",")
        builder.append(lightnessSetting.ifEmpty { "0" })
        return builder.toString()
    }

    // Clears only the four alarm-sensor fields; the temperature, humidity and light alarm fields
    // keep their values, and bodySensor becomes "false", which is not OPEN.
    fun setNoException() {
        smokeSensor = FALSE
        bodySensor = FALSE
        waterSensor = FALSE
        gasSensor = FALSE
    }

    // Empty parts are skipped so no stray comma appears: one alias "a1" and no devices give "a1".
    val associationId: String get() {
        val alias = if (aliasList.isEmpty()) {
            ""
        } else aliasList.joinToString(separator = ",") { it.id }
        val device = if (deviceList.isEmpty()) {
            ""
        } else deviceList.joinToString(separator = ",") { it.id }
        if (alias.isEmpty()) return device
        if (device.isEmpty()) return alias
        return "$alias,$device"
    }

    // Entries with an empty musicName are dropped before the names are joined with "、".
    val music: String get() {
        return uacList.filter { it.musicName.isNotEmpty() }.joinToString("、") { it.musicName }
    }

    val ammeter: Alias?
        get() = aliasList.firstOrNull { it.cate == Alias.TYPE_AMMETER }

    // These three checks look in the first ammeter alias for a device of childType "2", "1" or "3"
    // respectively, and return false when there is no ammeter.
    fun hasCurrent(): Boolean {
        return ammeter?.deviceList?.firstOrNull { it.childType == "2" } != null
    }

    fun hasVoltage(): Boolean {
        return ammeter?.deviceList?.firstOrNull { it.childType == "1" } != null
    }

    fun hasPower(): Boolean {
        return ammeter?.deviceList?.firstOrNull { it.childType == "3" } != null
    }

    // Each type string is parsed to a float, with unparseable text becoming 0, and the list is
    // padded with zeros to four entries. For example, ["1.5","x"] becomes [1.5, 0, 0, 0]. A longer
    // list keeps all its entries because repeat does nothing with a negative count.
    private var _typeList: List<Float>? = null
    val typeList: List<Float>
        get() {
            if (_typeList == null) {
                var list = type.mapTo(ArrayList()) { it.toFloatOrNull() ?: 0f }
                if (list.size != 4) {
                    val newList = list.toArrayList()
                    repeat(4 - list.size) {
                        newList.add(0f)
                    }
                    list = newList
                }
                _typeList = list
            }
            return _typeList!!
        }

    // The TYPE_* values are item types; itemType defaults to TYPE_CONTENT.
    companion object {
        const val TYPE_HEAD = -1
        const val TYPE_CONTENT = 0
        const val TYPE_CONTENT_DETAILES = 1

        //房间类别名称
        val ROOM_CATEGORY_NAME =
            listOf("卧室", "客厅", "花园", "卫生间", "餐厅", "书房", "娱乐房", "功能间")
        /**
         * Codes align by index with ROOM_CATEGORY_NAME, so "1" pairs with the first name.
         */
        val ROOM_CATEGORY = listOf("1", "2", "3", "4", "5", "6", "7", "8")

        const val TRUE = "true"
        const val FALSE = "false"

        /**
         * In the code above, OPEN is read only by bodyException.
         */
        const val OPEN = "1"
    }

    // Of these fields, only musicName is read in the code above, by music.
    data class Uac(
        var id: String = "",
        var data: String = "",
        @SerializedName("music_name") var musicName: String = ""
    ) : Serializable
}
