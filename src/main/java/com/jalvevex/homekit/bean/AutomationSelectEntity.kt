/*
 * A Serializable row model for a device-picking list in automation setup, with factory functions
 * that turn rooms and their devices into rows. itemType sets the row's role (header, footer, add
 * button, or normal device row), while type and childType pick the device kind, label and
 * drawable. toEntityList is the entry point: it walks each Room and one level of its
 * childRoomList, and emits a header row followed by that room's device rows. Equality and hashing
 * use only id and roomId, so selection state, status and text never affect list lookups.
 */
package com.jalvevex.homekit.bean

import android.annotation.SuppressLint
import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.SpUtils
import java.io.Serializable

/**
 *  选择设备 列表条目类型
 */
class AutomationSelectEntity(
    val itemType: Int = 0,
    var id: String = "invalid_id",
    var text: String = "",
    //设备类型
    var type: String = "",
    /** 设备的子类型
     **/
    var childType: String = "",
    //房间id
    var roomId: String = "invalid_id",
    var roomName: String = "",
    var sensorLevel: String = "",//当前传感器状态级别
    // 灯 开关状态
    // 窗帘 窗帘的当前百分比
    var status: String = "",
    var actionIds: String = "",//根据设备id，包括传感器
    var level: Int = 0
) : Serializable {

    /**
     * Runs after the constructor parameters are assigned. For sensor rows with a known childType,
     * it replaces whatever text was passed with a fixed label. For example, newWaterSensor sets
     * childType "6", so text becomes "水侵传感器". A sensor with an unmatched childType keeps the text
     * it was given. Changing type or childType later does not rerun this block, so the label keeps
     * its original value.
     */
    init {
        if (type == ENTITY_TYPE_SENSOR) {
            when (childType) {
                ENTITY_TYPE_SENSOR_BODY -> {
                    text = "人体传感器"
                }
                ENTITY_TYPE_SENSOR_SMOKE -> {
                    text = "烟雾传感器"
                }
                ENTITY_TYPE_SENSOR_GAS -> {
                    text = "煤气传感器"
                }
                ENTITY_TYPE_SENSOR_WATER -> {
                    text = "水侵传感器"
                }
                ENTITY_TYPE_SENSOR_TEM -> {
                    text = "温度传感器"
                }
                ENTITY_TYPE_SENSOR_HUM -> {
                    text = "湿度传感器"
                }
                ENTITY_TYPE_SENSOR_LIGHTNESS -> {
                    text = "照度传感器"
                }
                ENTITY_TYPE_SENSOR_NH3 -> {
                    text = "氨气传感器"
                }
                ENTITY_TYPE_SENSOR_CO2 -> {
                    text = "二氧化碳传感器"
                }
                ENTITY_TYPE_SENSOR_SOIL_TEM -> {
                    text = "土壤温度传感器"
                }
                ENTITY_TYPE_SENSOR_SOIL_HUM -> {
                    text = "土壤湿度传感器"
                }
            }
        }
    }

    /**
     * This is not a constructor parameter, so it takes no part in equals or hashCode. Toggling it
     * never changes how the row is found in a list or set.
     */
    var isSelected: Boolean = false

    /**
     * Set by the automation setting screen from the dimming dialog: the extra data of the chosen
     * level, and whether status holds a number (a level) rather than an on/off state; the submit
     * text carries isNumber as "1" or "0".
     */
    var data: String = ""
    var isNumber: Boolean = false

    /**
     * Flips the selection flag in place. Any list that holds the same instance, including the
     * shared ADD row, sees the change.
     */
    fun toggle() {
        isSelected = !isSelected
    }

    /**
     * 设备类型和状态组合标识
     */
    val touch: String
        get() = if (type == ENTITY_TYPE_SENSOR) {
            // Builds the key from roomId, id and, except for water sensors, status. For example,
            // roomId "r1", id "d9", status "True" gives "r1:d9:True", while a water sensor gives
            // "r1:d9". An empty status still adds the separator, giving "r1:d9:". Unlike equals,
            // this key does depend on status.
            if (childType == ENTITY_TYPE_SENSOR_WATER) {
                "${roomId}:${id}"
            } else
                "${roomId}:${id}:${status}"
        } else
            "${roomId}:${id}:${status}"

    /**
     * True only for rows whose itemType is 127, such as the ADD singleton.
     */
    val isAdd get(): Boolean = itemType == TYPE_ADD
    val isLight get(): Boolean = type == ENTITY_TYPE_LIGHT
    val isAudio get(): Boolean = type == ENTITY_TYPE_AUDIO
    /**
     * Tests for ENTITY_TYPE_PLAY_DEVICE ("6"), not ENTITY_TYPE_AUDIO ("7").
     */
    val isUac get(): Boolean = type == ENTITY_TYPE_PLAY_DEVICE
    val isCamera get(): Boolean = type == ENTITY_TYPE_MONITOR
    val isRoom get(): Boolean = type == ENTITY_TYPE_ROOM

    /**
     * Returns a drawable resource id worked out from type, childType and status on every read.
     * SpUtils.isIndustrialEdition() is queried on each access to choose between two parallel
     * tables. Those tables differ mostly in their _ie drawables, so an edit to one branch usually
     * has to be mirrored in the other.
     */
    val image: Int
        get() {
            return if (SpUtils.isIndustrialEdition()) {
                // Any type without a case uses the generic light drawable. This covers header and
                // footer rows with an empty type, as well as the air-quality types "15" and "16".
                when (type) {
                    ENTITY_TYPE_ROOM -> {
                        getRoomImg()
                    }
                    ENTITY_TYPE_LIGHT -> {
                        if (childType == ENTITY_TYPE_LIGHT_CTNTROL) {
                            // A non-numeric status such as "True" parses to 0 and shows level0.
                            // Levels fall into bands 14 wide: 1–13 is level1, 14–27 is level2, and
                            // so on, with 84 and above at level7. For example, "50" falls in 42–55
                            // and shows level4, and the "100" passed by the list builders shows
                            // level7. A negative value passes the < 14 test and shows level1.
                            val level = status.toIntOrNull() ?: 0
                            when {
                                level == 0 -> R.drawable.lighton_level0
                                level < 14 -> R.drawable.lighton_level1
                                level < 28 -> R.drawable.lighton_level2
                                level < 42 -> R.drawable.lighton_level3
                                level < 56 -> R.drawable.lighton_level4
                                level < 70 -> R.drawable.lighton_level5
                                level < 84 -> R.drawable.lighton_level6
                                else -> R.drawable.lighton_level7
                            }
                        } else {
                            R.drawable.automation_light_img_ie
                        }
                    }
                    ENTITY_TYPE_Third_device -> R.drawable.icon_cube
                    ENTITY_TYPE_AUDIO -> R.drawable.automation_audio_img_ie
                    ENTITY_TYPE_CURTAINS -> R.drawable.automation_curtains_img_ie
                    ENTITY_TYPE_MCS_DOOR -> R.drawable.automation_mcs_door_open_ie
                    ENTITY_TYPE_MCS_WINDOW -> R.drawable.automation_mcs_window_open_ie
                    ENTITY_TYPE_PLAY_DEVICE -> R.drawable.automation_play_device_img_ie

                    // Temperature, humidity and lightness sensors use the same non-_ie drawables
                    // in both editions. Child types with no case here (NH3, CO2, soil temperature
                    // and soil humidity) fall back to the smoke image.
                    ENTITY_TYPE_SENSOR -> {
                        when (childType) {
                            ENTITY_TYPE_SENSOR_SMOKE -> R.drawable.automation_sensor_smoke_img_ie
                            ENTITY_TYPE_SENSOR_BODY -> R.drawable.automation_sensor_body_img_ie
                            ENTITY_TYPE_SENSOR_WATER -> R.drawable.automation_sensor_water_img_ie
                            ENTITY_TYPE_SENSOR_GAS -> R.drawable.automation_sensor_gas_img_ie
                            ENTITY_TYPE_SENSOR_TEM -> R.drawable.automation_sensor_tem_img
                            ENTITY_TYPE_SENSOR_HUM -> R.drawable.automation_sensor_hum_img
                            ENTITY_TYPE_SENSOR_LIGHTNESS -> R.drawable.automation_sensor_lightness_img
                            //显示的时候
                            else -> R.drawable.automation_sensor_smoke_img_ie
                        }
                    }
                    ENTITY_TYPE_MONITOR -> R.drawable.automation_monitor_img_ie
                    // Only the exact, case-sensitive string "True" gives the open breaker icon.
                    // Any other status, including "true" or "", shows the closed icon.
                    ENTITY_TYPE_BREAKER -> if (status == "True") R.drawable.icon_breaker else R.drawable.icon_breaker_closed
                    ENTITY_TYPE_BLOWER -> R.drawable.automation_blower_img
                    ENTITY_TYPE_SPRAY -> R.drawable.automation_spray_img
                    ENTITY_TYPE_SCENE -> R.drawable.device_switch_open_img
                    else -> R.drawable.automation_light_img_ie
                }
            } else {
                // The non-industrial table has the same structure and the same level thresholds as
                // the branch above. Keep the two tables aligned when adding a type.
                when (type) {
                    ENTITY_TYPE_ROOM -> {
                        getRoomImg()
                    }
                    ENTITY_TYPE_LIGHT -> {
                        if (childType == ENTITY_TYPE_LIGHT_CTNTROL) {
                            val level = status.toIntOrNull() ?: 0
                            when {
                                level == 0 -> R.drawable.lighton_level0
                                level < 14 -> R.drawable.lighton_level1
                                level < 28 -> R.drawable.lighton_level2
                                level < 42 -> R.drawable.lighton_level3
                                level < 56 -> R.drawable.lighton_level4
                                level < 70 -> R.drawable.lighton_level5
                                level < 84 -> R.drawable.lighton_level6
                                else -> R.drawable.lighton_level7
                            }
                        } else {
                            R.drawable.automation_light_img
                        }
                    }
                    ENTITY_TYPE_Third_device -> R.drawable.icon_cube
                    ENTITY_TYPE_AUDIO -> R.drawable.automation_audio_img
                    ENTITY_TYPE_CURTAINS -> R.drawable.automation_curtains_img
                    ENTITY_TYPE_MCS_DOOR -> R.drawable.automation_mcs_door_open
                    ENTITY_TYPE_MCS_WINDOW -> R.drawable.automation_mcs_window_open
                    ENTITY_TYPE_PLAY_DEVICE -> R.drawable.automation_play_device_img

                    ENTITY_TYPE_SENSOR -> {
                        when (childType) {
                            ENTITY_TYPE_SENSOR_SMOKE -> R.drawable.automation_sensor_smoke_img
                            ENTITY_TYPE_SENSOR_BODY -> R.drawable.automation_sensor_body_img
                            ENTITY_TYPE_SENSOR_WATER -> R.drawable.automation_sensor_water_img
                            ENTITY_TYPE_SENSOR_GAS -> R.drawable.automation_sensor_gas_img
                            ENTITY_TYPE_SENSOR_TEM -> R.drawable.automation_sensor_tem_img
                            ENTITY_TYPE_SENSOR_HUM -> R.drawable.automation_sensor_hum_img
                            ENTITY_TYPE_SENSOR_LIGHTNESS -> R.drawable.automation_sensor_lightness_img
                            //显示的时候
                            else -> R.drawable.automation_sensor_smoke_img
                        }
                    }
                    ENTITY_TYPE_MONITOR -> R.drawable.automation_monitor_img
                    ENTITY_TYPE_BREAKER -> if (status == "True") R.drawable.icon_breaker else R.drawable.icon_breaker_closed
                    ENTITY_TYPE_BLOWER -> R.drawable.automation_blower_img
                    ENTITY_TYPE_SPRAY -> R.drawable.automation_spray_img
                    ENTITY_TYPE_SCENE -> R.drawable.device_switch_open_img
                    else -> R.drawable.automation_light_img
                }
            }
        }

    //房间的图片
    private fun getRoomImg(): Int {
        // For room rows, childType holds the room category passed to newRoom, which toEntityList
        // takes from room.category. Only "1" to "7" are mapped; any other value, including "",
        // uses the bedroom image.
        return when (childType) {
            "1" -> R.drawable.auto_room_bedroom
            "2" -> R.drawable.automation_room_parlour_img
            "3" -> R.drawable.auto_room_garden
            "4" -> R.drawable.auto_room_toilet
            "5" -> R.drawable.auto_room_dinning
            "6" -> R.drawable.auto_room_study
            "7" -> R.drawable.auto_room_recreation
            else -> R.drawable.auto_room_bedroom
        }
    }


    /**
     * 判断是否是同一个item，根据id和roomId进行判断
     */
    override fun equals(other: Any?): Boolean {
        // Two rows are equal when id and roomId match, regardless of itemType, type, status, text
        // or selection. As a result, every row built by newHeader(text) keeps the default
        // "invalid_id" pair and equals every other such header and the ADD row. contains, indexOf
        // and remove on a list will therefore match the first of them.
        if (this === other) {
            return true
        }
        // The class is final, so comparing javaClass amounts to a type check. A null other yields
        // a null class and returns false.
        if (AutomationSelectEntity::class.java != other?.javaClass) {
            return false
        }
        val entity = (other as AutomationSelectEntity)
        if (this.id != entity.id)
            return false
        if (this.roomId != entity.roomId)
            return false
        return true
    }

    /**
     * Combines the same two fields as equals, using the usual 31 multiplier, so equal rows hash
     * alike. Both fields are var, so changing id or roomId while the row sits in a HashSet or
     * HashMap key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    companion object {

        /**
         * A single instance shared by every caller. Its mutable fields, isSelected for instance,
         * are shared too. TYPE_ADD is a compile-time constant, so declaring it further down does
         * not affect this initializer.
         */
        val ADD = AutomationSelectEntity(itemType = TYPE_ADD)


        /**
         * 通过id和房间id 创建唯一的表示，标识这个设备
         */
        fun newIdAndRoomIdType(id: String, roomId: String, status: String = ""): AutomationSelectEntity {
            // Makes a bare row with itemType 0 and an empty type, meant for equality lookups by id
            // and roomId. status plays no part in a match but does appear in touch.
            return AutomationSelectEntity(id = id, roomId = roomId, status = status)
        }

        /**
         * 头部数据
         */
        fun newHeader(text: String): AutomationSelectEntity {
            // Room-name header used by the list builders. It keeps the default id and roomId, so
            // see equals for how headers compare with one another.
            return AutomationSelectEntity(itemType = TYPE_HEADER, text = text)
        }

        /**
         * 各种设备分组的头部
         */
        fun newHeader2(text: String, roomId: String): AutomationSelectEntity {
            // Carries a roomId, so it equals only rows with that roomId and the default id.
            return AutomationSelectEntity(itemType = TYPE_HEADER2, text = text, roomId = roomId)
        }

        /**
         * 传感器分组的头部
         */
        fun newHeader(itemType: Int, text: String, level: Int): AutomationSelectEntity {
            // Nothing checks itemType here, so any value, including ones outside the TYPE_
            // constants, is accepted as given.
            return AutomationSelectEntity(itemType = itemType, text = text, level = level)
        }

        fun newFooter(id: String, text: String, roomId: String): AutomationSelectEntity {
            // Used by addItem to hold every audio device id in a room as one comma-joined id.
            // Because type is ENTITY_TYPE_AUDIO, isAudio is true and the row shows the audio
            // image.
            return AutomationSelectEntity(itemType = TYPE_FOOTER, id = id, text = text, type = ENTITY_TYPE_AUDIO, roomId = roomId)
        }

        /**
         * 音响
         */
        fun newAudio(id: String, text: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_AUDIO, roomId = roomId, roomName = roomName)
        }

        /**
         * 灯（普通）
         */
        fun newLight(id: String, text: String, roomId: String, roomName: String, status: String, actionIds: String = ""): AutomationSelectEntity {
            // childType 30 makes image show the generic light drawable whatever the status.
            // actionIds receives a body sensor id when built by addItemByLight.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_LIGHT, childType = ENTITY_TYPE_LIGHT_NORMAL, roomId = roomId, roomName = roomName, status = status, actionIds = actionIds)
        }

        /**
         * 灯（调光调色）
         * status: 0- 100
         */
        fun newLight2(id: String, text: String, roomId: String, roomName: String, status: String, actionIds: String = ""): AutomationSelectEntity {
            // childType 31 is the only light subtype whose image reads status as a level (see the
            // bands in image).
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_LIGHT, childType = ENTITY_TYPE_LIGHT_CTNTROL, roomId = roomId, roomName = roomName, status = status, actionIds = actionIds)
        }

        /**
         * 窗帘
         * status: 0- 100
         */
        fun newCurtains(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            // status is stored as given. The builders pass "True", and the curtain image does not
            // read status.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_CURTAINS, roomId = roomId, roomName = roomName, status = status)
        }


        /**
         * 门磁
         * status: 0- 100
         */
        fun newMcsDoor(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_MCS_DOOR, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 窗磁
         * status: 0- 100
         */
        fun newMcsWindow(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            // addItemByAction chooses this over newMcsDoor when the door record's cate is "10".
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_MCS_WINDOW, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 第三方开关
         * status: 0- 100
         */
        fun newThirdDevice(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            // Unlike the other action rows, status comes from the device's own status, so touch
            // carries its current state.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_Third_device, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 继电器
         * status: 0- 100
         */
        fun newBreaker(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_BREAKER, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 新风
         * status: 0- 100
         */
        fun newBlower(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_BLOWER, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 喷淋
         * status: 0- 100
         */
        fun newSpray(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_SPRAY, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 户外空气质量
         * status: 0- 100
         */
        fun newAirOutSide(id: String, text: String, roomId: String, roomName: String, status: String): AutomationSelectEntity {
            // Type "15" has no case in image, so this row shows the fallback light drawable.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_AIR_OUTSIDE, roomId = roomId, roomName = roomName, status = status)
        }

        /**
         * 人体传感器类型
         */
        fun newBodySensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            // No text is passed for sensor rows; the init block fills the label from childType.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_BODY, roomId = roomId, roomName = roomName)
        }

        /**
         * 煤气传感器类型
         */
        fun newGasSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_GAS, roomId = roomId, roomName = roomName)
        }

        /**
         * 水浸传感器类型
         */
        fun newWaterSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_WATER, roomId = roomId, roomName = roomName)
        }

        /**
         * 烟雾传感器类型
         */
        fun newSmokeSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_SMOKE, roomId = roomId, roomName = roomName)
        }

        /**
         * 温度传感器
         */
        fun newTemSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_TEM, roomId = roomId, roomName = roomName)
        }

        /**
         * 湿度传感器
         */
        fun newHumSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_HUM, roomId = roomId, roomName = roomName)
        }

        /**
         * 照度传感器
         */
        fun newLightnessSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_LIGHTNESS, roomId = roomId, roomName = roomName)
        }

        /**
         * 情景模式
         */
        fun newScene(id: String): AutomationSelectEntity {
            // Text is fixed and childType equals type. roomId keeps "invalid_id", so scenes
            // compare equal by id alone.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = "继电器", type = ENTITY_TYPE_SCENE, childType = ENTITY_TYPE_SCENE)
        }

        /**
         * 氨气传感器类型
         */
        fun newNH3Sensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            // Gets its label from init, but image has no NH3 case and shows the smoke drawable.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_NH3, roomId = roomId, roomName = roomName)
        }

        /**
         * Co2传感器类型
         */
        fun newCO2Sensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_CO2, roomId = roomId, roomName = roomName)
        }

        /**
         * 土壤湿度传感器
         */
        fun newSoilHumSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_SOIL_HUM, roomId = roomId, roomName = roomName)
        }

        /**
         * 土壤温度传感器
         */
        fun newSoilTemSensor(id: String, roomId: String, roomName: String): AutomationSelectEntity {
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, type = ENTITY_TYPE_SENSOR, childType = ENTITY_TYPE_SENSOR_SOIL_TEM, roomId = roomId, roomName = roomName)
        }

        /**
         * 影音设备的类型（原声、广电、IPTV）
         * level 音量
         */
        fun newPlayDevice(id: String, text: String, level: Int = 0): AutomationSelectEntity {
            // No roomId is passed, so all play devices share "invalid_id" and equality comes down
            // to id.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_PLAY_DEVICE, level = level)
        }

        fun newRoom(id: String, roomId: String = "", roomName: String, childType: String = "", level: Int = 0): AutomationSelectEntity {
            // The room name goes into text, not roomName, and childType carries the category used
            // by getRoomImg. The default roomId here is "" rather than "invalid_id". When built by
            // toEntityList, id is a sensor device's id, not the room's.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = roomName, type = ENTITY_TYPE_ROOM, childType = childType, roomId = roomId, level = level)
        }

        fun newMonitor(id: String, text: String, level: Int): AutomationSelectEntity {
            // Like play devices, a monitor keeps the default roomId.
            return AutomationSelectEntity(itemType = TYPE_NORMAL, id = id, text = text, type = ENTITY_TYPE_MONITOR, level = level)
        }

        /**
         * 转化成列表
         * @param type  判断是控制设备 还是触发设备
         */
        fun toEntityList(list: List<Room>, type: String, isCustom: Boolean = true): List<AutomationSelectEntity> {
            // Always returns a new list. When isCustom is true, type picks one of the three
            // LIST_TYPE_ builders, and any other value returns an empty list. When it is false,
            // the codes "1" to "5" take a separate path. Each top-level room is handled before its
            // children, and only direct children in childRoomList are visited, so deeper nesting
            // is skipped.
            val resultList = arrayListOf<AutomationSelectEntity>()

            if (isCustom)
                when (type) {
                    // Output rows for actions: lights, curtains, breakers, blowers, sprays and one
                    // audio footer per room.
                    LIST_TYPE_CONTROLLED_DEVICE -> {
                        list.forEach { room ->
                            //主房
                            resultList.addItem(room)
                            //子房
                            for (childRoom in room.childRoomList) {
                                resultList.addItem(childRoom)
                            }
                        }
                    }
                    // Trigger rows: like the controlled list, but with door and window sensors and
                    // third-party switches added, and without the audio footer.
                    LIST_TYPE_TRIGGER_DEVICE -> {
                        list.forEach { room ->
                            //主房
                            resultList.addItemByAction(room)
                            //子房
                            for (childRoom in room.childRoomList) {
                                resultList.addItemByAction(childRoom)
                            }
                        }
                    }
                    // Each room produces its own header followed by sensor rows. A room with no
                    // matching sensors contributes nothing.
                    LIST_TYPE_SENSOR -> {//已分组
                        list.forEach { room ->
                            //主房
                            resultList.addAll(room.addItemBySensor())
                            //子房
                            for (childRoom in room.childRoomList) {
                                resultList.addAll(childRoom.addItemBySensor())
                            }
                        }
                    }
                }
            else {
                // These codes share the strings "1" to "3" with the LIST_TYPE_ constants but mean
                // different things, so isCustom alone decides how type is read.
                when (type) {
                    "1" -> { //烟雾传感器
                        // Produces one room row per smoke device, with no header rows. Each row
                        // has the device id, the room id and the room category for its image.
                        list.forEach { room ->
                            for (device in room.smokeDevices) {
                                resultList.add(newRoom(device.id, room.id, room.name, room.category, 0))
                            }
                            //子房
                            for (childRoom in room.childRoomList) {
                                for (device in childRoom.smokeDevices) {
                                    resultList.add(newRoom(device.id, childRoom.id, childRoom.name, childRoom.category, 0))
                                }
                            }
                        }
                    }
                    "2" -> { //煤气传感器
                        // Same as the smoke case, driven by the gas device list.
                        list.forEach { room ->
                            for (device in room.gasDevices) {
                                resultList.add(newRoom(device.id, room.id, room.name, room.category, 0))
                            }
                            //子房
                            for (childRoom in room.childRoomList) {
                                for (device in childRoom.gasDevices) {
                                    resultList.add(newRoom(device.id, childRoom.id, childRoom.name, childRoom.category, 0))
                                }
                            }
                        }
                    }
                    "3" -> { //水浸传感器
                        list.forEach { room ->
                            val device = room.deviceList.firstOrNull {
                                it.isWater()
                            }
                            device?.let {
                                resultList.add(newRoom(it.id, room.id, room.name, room.category, 0))
                            }
                            //子房
                            for (childRoom in room.childRoomList) {
                                val device = childRoom.deviceList.firstOrNull {
                                    it.isWater()
                                }
                                device?.let {
                                    resultList.add(newRoom(it.id, childRoom.id, childRoom.name, childRoom.category, 0))
                                }
                            }
                        }
                    }
                    "4" -> {
                        // Lights paired with the room's first body sensor. Rooms without a body
                        // sensor or without lights add nothing.
                        list.forEach { room ->
                            resultList.addItemByLight(room)
                            //子房
                            for (childRoom in room.childRoomList) {
                                resultList.addItemByLight(childRoom)
                            }
                        }
                    }
                    "5" -> {

                        // Same output as LIST_TYPE_CONTROLLED_DEVICE.
                        list.forEach { room ->
                            //主房
                            resultList.addItem(room)
                            //子房
                            for (childRoom in room.childRoomList) {
                                resultList.addItem(childRoom)
                            }
                        }
                    }
                }
            }


            // An unmatched type in either branch reaches this line with the list still empty.
            return resultList
        }

        /**
         * 每个区域，包括音响 数字选择化，从所有房间里，去获取这些表征设备
         * @receiver the list the entries are added to
         * @param room the room whose devices are listed
         */
        @SuppressLint("SuspiciousIndentation")
        private fun ArrayList<AutomationSelectEntity>.addItem(room: Room) {
            // The room's lists are read once into locals. A header and rows appear only when
            // lights, curtains, breakers or audio are present. Blowers and sprays are listed only
            // alongside one of those four, so a room with only blowers adds nothing. Output order
            // is: header, lights, curtains, breakers, blowers, sprays, then the audio footer.
            val result = this
            with(room) {
                val lightList = lightList //灯
                val curtainList = curtains //窗帘
                val audioList = uacList //音响专用
                val breakerList = breakers //继电器
                val blowerList = blowerList() //新风
                val sprayList = sprayList() //喷淋
                if (lightList.isNotEmpty() || curtainList.isNotEmpty() || breakerList.isNotEmpty() || audioList.isNotEmpty()) {
                    //主类型：房间名
                    result.add(AutomationSelectEntity.newHeader(name))

                    for (light in lightList) {
                        if (light.isLight2)
                            // Dimmable lights get status "100", which image shows at level7. Plain
                            // lights get "True".
                            result.add(AutomationSelectEntity.newLight2(light.id, light.name, id, name, "100"))
                        else
                            result.add(AutomationSelectEntity.newLight(light.id, light.name, id, name, "True"))
                    }

                    for (curtain in curtainList) {
                        result.add(AutomationSelectEntity.newCurtains(curtain.id, curtain.name, id, name, "True"))
                    }

                    for (breaker in breakerList) { //继电器
                        result.add(AutomationSelectEntity.newBreaker(breaker.id, breaker.name, id, name, "True"))
                    }

                    for (blower in blowerList) { //新风
                        result.add(AutomationSelectEntity.newBlower(blower.id, blower.name, id, name, "True"))
                    }

                    for (spray in sprayList) { //喷淋
                        result.add(AutomationSelectEntity.newSpray(spray.id, spray.name, id, name, "True"))
                    }

                    if (audioList.isNotEmpty()) {
                        //房间的"name音响"，1.音响自成一类
                        result.add(AutomationSelectEntity.newFooter(audioList.map {
                            it.id
                        }.joinToString(prefix = "", postfix = "", separator = ","), "${name}音响", id))
                    }
                }
            }
        }

        /**
         * 根据插座，按区域 数字选择化
         * @receiver the list the entries are added to
         * @param room the room whose devices are listed
         */
        @SuppressLint("SuspiciousIndentation")
        private fun ArrayList<AutomationSelectEntity>.addItemByAction(room: Room) {
            // Like addItem, this reads each list once and emits a header only when something is
            // present. Here, doors and third-party switches count towards the header and audio
            // does not. Blowers and sprays still need one of the other five kinds. Order is:
            // header, lights, curtains, doors or windows, breakers, blowers, sprays, then
            // third-party switches.
            val result = this
            with(room) {
                val lightList = lightList //灯
                val curtainList = curtains //窗帘
                val doorList = mcsList //门磁
                val thirdPartyList = thirdList //第三方开关
                val breakerList = breakers //继电器
                val blowerList = blowerList() //新风
                val sprayList = sprayList() //喷淋
                if (lightList.isNotEmpty() || curtainList.isNotEmpty() || doorList.isNotEmpty()
                        || thirdPartyList.isNotEmpty() || breakerList.isNotEmpty()
                ) {
                    //主类型：房间名
                    result.add(AutomationSelectEntity.newHeader(name))

                    for (light in lightList) {
                        if (light.isLight2)
                            result.add(AutomationSelectEntity.newLight2(light.id, light.name, id, name, "100"))
                        else
                            result.add(AutomationSelectEntity.newLight(light.id, light.name, id, name, "True"))
                    }

                    for (curtain in curtainList) {
                        result.add(AutomationSelectEntity.newCurtains(curtain.id, curtain.name, id, name, "True"))
                    }

                    for (door in doorList) { //门磁
                        // cate "10" gives a window row and any other value gives a door row. The
                        // row id comes from door_id, not id.
                        result.add(if (door.cate == "10") AutomationSelectEntity.newMcsWindow(door.door_id, door.getName(), id, name, "True")
                            else AutomationSelectEntity.newMcsDoor(door.door_id, door.getName(), id, name, "True"))
                    }

                    for (breaker in breakerList) { //继电器
                        result.add(AutomationSelectEntity.newBreaker(breaker.id, breaker.name, id, name, "True"))
                    }
                    for (blower in blowerList) { //新风
                        result.add(AutomationSelectEntity.newBlower(blower.id, blower.name, id, name, "True"))
                    }

                    for (spray in sprayList) { //喷淋
                        result.add(AutomationSelectEntity.newSpray(spray.id, spray.name, id, name, "True"))
                    }

                    for (device in thirdPartyList) { //第三方开关
                        result.add(AutomationSelectEntity.newThirdDevice(device.id, device.name, id, name, device.status))
                    }
                }
            }
        }

        /**
         * 根据传感器，按区域 数字选择化
         * @receiver Room
         */
        @SuppressLint("SuspiciousIndentation")
        private fun Room.addItemBySensor(): ArrayList<AutomationSelectEntity> {
            // deviceList is filtered once per kind, in a fixed order: temperature, humidity,
            // lightness, smoke, body, water, gas. A device that matches more than one test gets a
            // row for each. NH3, CO2 and soil sensors are not listed here.
            val result = arrayListOf<AutomationSelectEntity>()

            //1.多个传感器就多个选择项，2.传感器自成一类
            deviceList.filter {
                it.isTemperature
            }.forEach {
                result.add(AutomationSelectEntity.newTemSensor(it.id, id, name))
            }

            deviceList.filter {
                it.isHumidity
            }.forEach {
                result.add(AutomationSelectEntity.newHumSensor(it.id, id, name))
            }

            deviceList.filter {
                it.isLightness
            }.forEach {
                result.add(AutomationSelectEntity.newLightnessSensor(it.id, id, name))
            }

            deviceList.filter {
                it.isSmoke
            }.forEach {
                result.add(AutomationSelectEntity.newSmokeSensor(it.id, id, name))
            }

            deviceList.filter {
                it.isBody
            }.forEach {
                result.add(AutomationSelectEntity.newBodySensor(it.id, id, name))
            }

            deviceList.filter {
                it.isWater()
            }.forEach {
                result.add(AutomationSelectEntity.newWaterSensor(it.id, id, name))
            }

            deviceList.filter {
                it.isGas
            }.forEach {
                result.add(AutomationSelectEntity.newGasSensor(it.id, id, name))
            }

            if (result.isNotEmpty()) {
                // The header is inserted at the front only when at least one sensor row exists, so
                // a room without sensors returns an empty list.
                result.add(0, AutomationSelectEntity.newHeader(name))
            }
            return result
        }

        /**
         * 只取第一个人体传感器
         * @receiver the list the entries are added to
         * @param room the room whose devices are listed
         */
        @SuppressLint("SuspiciousIndentation")
        private fun ArrayList<AutomationSelectEntity>.addItemByLight(room: Room) {
            // Returns before adding anything when the room has no body sensor. The header is added
            // only when the room also has lights.
            val result = this
            with(room) {
                val listForBody = deviceList.filter { it.isBody }  //人体传感器
                if (listForBody.isEmpty()) return

                val lightList = this.lightList //灯

                if (lightList.isNotEmpty()) {
                    // Only the first body sensor counts. For example, sensors b1 and b2 give every
                    // light in the room actionIds "b1".
                    val bodySensorIds = listForBody[0].id

                    //主类型：房间名
                    result.add(AutomationSelectEntity.newHeader(name))

                    for (light in lightList) {
                        if (light.isLight2)
                            result.add(AutomationSelectEntity.newLight2(light.id, light.name, id, name, "100", bodySensorIds))
                        else
                            result.add(AutomationSelectEntity.newLight(light.id, light.name, id, name, "True", bodySensorIds))
                    }
                }
            }
        }


        /**
         * itemType codes for list rows. The constructor default of 0 matches none of them, which
         * is the case for rows from newIdAndRoomIdType.
         */
        private const val TYPE_INVALID = 123//无效条目
        const val TYPE_HEADER = 124//房间的头部
        const val TYPE_FOOTER = 125//音响
        const val TYPE_FOOTER2 = 129//分组的脚部
        const val TYPE_NORMAL = 126//灯 窗帘 音响设备
        const val TYPE_ADD = 127//添加item
        const val TYPE_HEADER2 = 128//各种设备分组的头部

        /**
         * toEntityList reads these only when isCustom is true.
         */
        const val LIST_TYPE_CONTROLLED_DEVICE = "1"
        const val LIST_TYPE_TRIGGER_DEVICE = "2"
        const val LIST_TYPE_SENSOR = "3"


        /** 灯
         *  输出 0开关
         * 联动类型
         *  触发 light
         *  控制 light
         * */
        const val ENTITY_TYPE_LIGHT = "1"

        /**
         * 窗帘
         *  输出 窗户打开百分比
         * 联动类型
         *  触发 blind
         *  控制 blind
         **/
        const val ENTITY_TYPE_CURTAINS = "2"

        /** 传感器
         * 联动类型
         *  触发 sensor
         *  控制
         * 3 只能作为触发器
         **/
        const val ENTITY_TYPE_SENSOR = "3"

        /** 插座
         * 联动类型
         *  触发 swith
         *  ( 没有控制 breaker )
         * */
        const val ENTITY_TYPE_BREAKER = "4"

        //摄像头单独占一块  /非按钮触发
        const val ENTITY_TYPE_MONITOR = "5"

        /** 设备类型是影音（原声、广电、IPTV）,控制类型 UAD
         * 音量
         * 设备
         * 联动类型
         *  触发 play_device
         *  控制 play_device
         * */
        const val ENTITY_TYPE_PLAY_DEVICE = "6"

        /**
         * 音响
         * 联动类型
         *  触发 ENTITY_TYPE_AUDIO
         *  控制 UAC
         **/
        const val ENTITY_TYPE_AUDIO = "7"

        //非按钮触发
        const val ENTITY_TYPE_ROOM = "14"


        /**
         * mcs门磁
         * 联动类型
         *  触发 mcs_door_open
         */
        const val ENTITY_TYPE_MCS_DOOR = "9"

        //窗磁
        const val ENTITY_TYPE_MCS_WINDOW = "10"

        /**
         * 第三方
         * 联动类型
         *  触发 Third_device_close or open
         */
        const val ENTITY_TYPE_Third_device = "11"


        /** 新风
         * 联动类型
         *  触发 Breaker
         **/
        const val ENTITY_TYPE_BLOWER = "12"

        /** 喷淋
         * 联动类型
         *  触发 spray
         **/
        const val ENTITY_TYPE_SPRAY = "13"

        /** 继电器
         * 联动类型
         *  触发 switch / on or off
         **/
        const val ENTITY_TYPE_SCENE = "20"



        //子传感器类型-----

        const val ENTITY_TYPE_SENSOR_SMOKE = "4"//烟雾
        /**
         * Sensor subtype codes reuse strings that are also top-level type codes (for example, "4"
         * is both smoke and ENTITY_TYPE_BREAKER). They only have meaning when type is
         * ENTITY_TYPE_SENSOR, and the init labels and image look them up under that condition.
         */
        const val ENTITY_TYPE_SENSOR_BODY = "3"//人体
        const val ENTITY_TYPE_SENSOR_WATER = "6"//水侵
        const val ENTITY_TYPE_SENSOR_GAS = "5"//煤气
        const val ENTITY_TYPE_SENSOR_TEM = "7"//温度
        const val ENTITY_TYPE_SENSOR_HUM = "8"//湿度
        const val ENTITY_TYPE_SENSOR_LIGHTNESS = "9"//照度
        const val ENTITY_TYPE_SENSOR_NH3 = "10"//氨气
        const val ENTITY_TYPE_SENSOR_CO2 = "11"//二氧化碳
        const val ENTITY_TYPE_SENSOR_SOIL_TEM = "12"//土壤温度
        const val ENTITY_TYPE_SENSOR_SOIL_HUM = "13"//土壤湿度

        /**
         * 子灯类型-----
         */
        const val ENTITY_TYPE_LIGHT_NORMAL = "30"//普通
        /**
         * image compares childType against this value to decide whether status is read as a
         * brightness level.
         */
        const val ENTITY_TYPE_LIGHT_CTNTROL = "31"//调光调色

        /**
         * 环境类型（空气传感器设备）
         */
        const val ENTITY_TYPE_AIR_OUTSIDE = "15"//户外空气质量
        /**
         * Neither air-quality type has a branch in image, so rows of these types show the generic
         * light drawable.
         */
        const val ENTITY_TYPE_AIR_INSIDE = "16"//室内空气质量
    }
}
