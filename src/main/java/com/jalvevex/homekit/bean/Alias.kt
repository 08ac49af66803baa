/*
 * Models a group of linked devices whose members act together, and holds the group's live state in
 * the single string status. Category checks compare cate with the companion's type codes. The open
 * flag, the air-conditioner accessors and the icon getters all read status through those checks,
 * so status must be in the format of the current cate. Air-conditioner state is a four-field
 * comma-separated string: getAirOptions normalises it, and getAirCommand rebuilds it with one
 * field changed. Curtain commands depend on the order of deviceList, and controller lookups and
 * edition-dependent icons go through SpUtils.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 什么是别名：
 *      别名是包含多个设备为一组的集合，控制其中一个设备其他设备会跟着执行，例如窗帘，通断器，地暖，灯
 */
data class Alias(
    var id: String = "",
    var name: String = "",
    var cate: String = "",
    var curtainTime: Int = 0,
    var status: String = "",
    @SerializedName("inHomekit")
    var inHomeKit: Boolean = false,
    @SerializedName("device")
    var deviceList: List<Device> = listOf(),
    var Timestatus: String = "",
    var file: String = "",
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so it takes no part in the data-class
     * equals, hashCode or copy, and a fresh Alias starts unselected.
     */
    var isSelected: Boolean = false

    fun toggle() {
        isSelected = !isSelected
    }

    /**
     * Picks one member to represent the group. A single-member list returns that member directly,
     * and a null result only comes from an empty list.
     */
    val linkQualityDevice: Device? get() {
        if (deviceList.size == 1) {
            return deviceList.getOrNull(0)
        }
        // When every member reports linkquality -1, the sort below is skipped and the first member
        // is returned as listed.
        val filterList = deviceList.filter {
            it.linkquality != -1
        }
        
        if (filterList.isEmpty()) {
            return deviceList.getOrNull(0)
        }
        
        // Sorts ascending by online, then batteryToInt(), then linkquality, and takes the head, so
        // the member with the smallest values on those keys wins.
        val sortedWith = deviceList.sortedWith { o1, o2 ->
            if (o1.online == o2.online) {
                if (o1.batteryToInt() == o2.batteryToInt()) o1.linkquality.compareTo(o2.linkquality)
                else o1.batteryToInt().compareTo(o2.batteryToInt())
            }
            else o1.online.compareTo(o2.online) }
        return sortedWith.getOrNull(0)
    }
    

    private var lightNum = 0
    /**
     * Parses status as an integer brightness: "75" gives 75, while a non-numeric status such as
     * "True" gives 0.
     */
    fun getLightNum(): Int {
        return status.toIntOrNull() ?: 0
    }

    val isLight: Boolean get() {
        return cate == TYPE_LIGHT
    }

    val isCurtains: Boolean get() {
        return cate == TYPE_CURTAINS
    }
    
    /**
     * A curtain group counts as double only when it has more than two members. Anything that is
     * not a curtain group reports CURTAINS_SINGLE.
     */
    val curtainsType: Int get() {
        if (cate == TYPE_CURTAINS) {
            if (deviceList.size > CURTAINS_SINGLE_DEVICE_COUNT) {
                return CURTAINS_DOUBLE
            }
        }
        return CURTAINS_SINGLE
    }

    val isWaterPump: Boolean get() {
        return cate == TYPE_WATER_PUMP
    }

    val isAir: Boolean get() {
        return cate == TYPE_AIR
    }

    val isFloorHeating: Boolean get() {
        return cate == TYPE_FLOOR_HEATING
    }

    val isWind: Boolean get() {
        return cate == TYPE_WIND
    }

    val isLight2: Boolean get() {
        return cate == TYPE_LIGHT_SCR || cate == TYPE_LIGHT_10V
    }

    val isMCS: Boolean get() {
        return cate == TYPE_MCS_DOOR || cate == TYPE_MCS_WINDOW
    }

    val isScene: Boolean get() {
        return cate == TYPE_SCENE
    }

    val isDoor: Boolean get() {
        return cate == TYPE_DOOR
    }

    fun isThirdDevice() : Boolean{
        return cate == TYPE_Third_device
    }
    val isBlower : Boolean get() {
        return cate == TYPE_BLOWER
    }
    val isSpray : Boolean get() {
        return cate == TYPE_SPRAY
    }
    val isAsyAlias: Boolean get() {
        return cate == TYPE_ASYN_ALIAS
    }
    
    /**
     * 空调别名，且设备数量大于4
     */
    fun isAirOutside(): Boolean {
        return cate == TYPE_AIR && deviceList.size > 4
    }

    /**
     * The setter writes values that the getter reads back the same way: dimmable lights go to
     * "100" or "0", floor heating to middle or low.
     */
    var open: Boolean
        get() {
            // Dimmable lights count as on for any positive numeric status, so "1" is on and "0" or
            // an unparsable value is off.
            if (isLight2) return (status.toIntOrNull() ?: 0) > 0

            // Floor heating is off only at the low level: a status of "2" or "3" reads as on.
            if (isFloorHeating) return status != FLOOR_HEATING_STATE_LOW

            // The comparison ignores case, so "true" and "TRUE" both read as on.
            return status.equals(STATUS_OPEN, true)
        }
        set(value) {
            if (isLight2) {
                if (value) {
                    status = "100"
                } else {
                    status = "0"
                }
                return
            }

            if (isFloorHeating) {
                if (value) {
                    status = FLOOR_HEATING_STATE_MIDDLE
                } else {
                    status = FLOOR_HEATING_STATE_LOW
                }
                return
            }

            if (value) {
                status = STATUS_OPEN
            } else {
                status = STATUS_CLOSE
            }
        }

    /** 获取空调当前配置 */
    private fun getAirOptions(): MutableList<String> {
        // Splitting "1,2,5,3" gives four fields. Any other field count, including an empty status
        // that splits to one field, falls back to the full default list.
        val list = status.split(",").toMutableList()
        //第一个状态 1 打开  0 关闭
        //第二个状态 模式
        //第三个状态 温度
        //第四个状态 风速
        if (list.size == 4) {
            // Only blank fields are replaced, so a list like ",2,,3" becomes "False", "2", "23",
            // "3", and non-blank values pass through unchecked.
            list.forEachIndexed { i, s ->
                if (s.isBlank()) {
                    list[i] = when(i) {
                        0 -> STATUS_CLOSE
                        1 -> "1"
                        2 -> "23"
                        3 -> AIR_SPEED_LIST.getOrNull(0) ?: "1"
                        else -> ""
                    }
                }
            }
        } else {
            // The defaults are off, mode "1", temperature code "23" and speed "1". The callers
            // below depend on this list and the normalised one both having four entries.
            return mutableListOf(
                STATUS_CLOSE,
                "1",
                "23",
                "1"
            )
        }
        return list
    }

    val airOpen: Boolean get() {
        val airOptions = getAirOptions()
        // Both the numeric form "1" and the text form "True" in the first field count as on, so
        // either status style reads correctly.
        return (if (airOptions.lastIndex >= 0) airOptions[0] else STATUS_OPEN) == CODE_OPEN || (if (airOptions.lastIndex >= 0) airOptions[0] else STATUS_OPEN) == STATUS_OPEN
    }

    /** 获取当前空调模式 */
    val airMode: String get() {
        val airOptions = getAirOptions()
        // The second field holds the mode code that getAirModePosition matches against the stored
        // mode list.
        return if (1 <= airOptions.lastIndex) airOptions[1] else "1"
    }

    /**
     * Scans the whole list and keeps the last index whose value string equals airMode. When no
     * entry matches, the result stays 0.
     */
    fun getAirModePosition(): Int {
        var position = 0
        AIR_MODE_LIST.forEachIndexed { index, configBean ->
            if (configBean.value.toString() == airMode) {
                position = index
            }
        }
        return position
    }

    private fun getNextAirModePosition(): Int {
        // Wraps around: with three modes, position 2 gives 0, so repeated calls cycle through the
        // list.
        return (getAirModePosition() + 1) % AIR_MODE_LIST.size
    }

    val nextAirMode: ConfigBean get() {
        return AIR_MODE_LIST[getNextAirModePosition()]
    }

    /**
     * 获取当前空调温度
     *   1 17.5  2 18.5 以此类推
     */
    fun getAirTemperature(): String {
        val airOptions = getAirOptions()
        return if (2 <= airOptions.lastIndex) airOptions[2] else "23"
    }

    /**
     *      1 17.5  2 18.5 以此类推
     */
    val airShowTem: String get() {
        // Codes "1" to "13" map to 17.5 to 29.5 in steps of one degree, so "3" shows "19.5". Any
        // other value, such as the default "23", is shown unchanged as a whole degree.
        return when(getAirTemperature()) {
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
            else -> getAirTemperature()
        }
    }

    /**
     * 获取当前空调风速
     */
    fun getAirSpeed(): String {
        val airOptions = getAirOptions()
        return if (3 <= airOptions.lastIndex) airOptions[3] else "1"
    }

    val airSpeedPosition: Int get() {
        // Matches the speed field against the fixed list: "2" gives 1, "3" gives 2, and "1" or any
        // unknown value gives 0.
        return when(getAirSpeed()) {
            AIR_SPEED_LIST[1] -> 1
            AIR_SPEED_LIST[2] -> 2
            else -> 0
        }
    }

    private fun getNextAirSpeedPosition(): Int {
        // Cycles the speed: from "3" at position 2 the next position is 0, so nextAirSpeed returns
        // "1".
        return (airSpeedPosition + 1) % AIR_SPEED_LIST.size
    }

    val nextAirSpeed: String get() {
        return AIR_SPEED_LIST[getNextAirSpeedPosition()]
    }

    /**
     * 获取发给空调的指令
     * 第一个状态 开关
     * 第二个状态 模式
     * 第三个状态 温度， 1 17.5  2 18.5 以此类推
     * 第四个状态 风速
     */
    fun getAirCommand(index: Int, value: String, setTem: String): String {
        // Rebuilds all four fields with the one at index replaced. For example, status "1,2,5,3"
        // with index 2 and value "7" gives "1,2,7,3". An index outside 0 to 3 returns status
        // unchanged.
        val airOptions = getAirOptions()
        return when(index) {
            // When the mode is AIR_MODE_AUTO ("66"), setTem replaces the stored temperature. In
            // mode 1 and 3 the stored mode decides this, while in mode 1 the new mode value
            // decides. A temperature change (index 2) always keeps the given value.
            0 -> { //开关改变时，自动模式使用指定温度
                "$value,${airOptions[1]},${if(airOptions[1] != AIR_MODE_AUTO) airOptions[2] else setTem},${airOptions[3]}"
            }
            1 -> {//模式改变时，自动模式使用指定温度
                "${airOptions[0]},$value,${if(value != AIR_MODE_AUTO) airOptions[2] else setTem},${airOptions[3]}"
            }
            2 -> { //温度调整
                "${airOptions[0]},${airOptions[1]},$value,${airOptions[3]}"
            }
            3 -> { //风速调整
                "${airOptions[0]},${airOptions[1]},${if(airOptions[1] != AIR_MODE_AUTO) airOptions[2] else setTem},$value"
            }

            else -> status
        }
    }

    val deviceAddress: String get() {
        return deviceList.firstOrNull()?.deviceAddress?:""
    }

    val controller: String get() {
        return deviceList.firstOrNull()?.controller?:""
    }

    /**
     * Resolves the IP by matching the first member's controller id against the controller list
     * from SpUtils. It gives an empty string when there are no members, no match, or a null ip.
     */
    val controllerIP: String get() {
        if (deviceList.isNotEmpty()) {
            val controllerList = SpUtils.getControllerData()
            val ctrl = controllerList.firstOrNull { it.id == deviceList[0].controller }
            if (ctrl != null) {
                return ctrl.ip ?: ""
            }
        }
        return ""
    }

    /**
     * Industrial edition uses the _ie drawables and has no dedicated branch for plain lights,
     * water pumps or the asynchronous type, so these fall to the default branch.
     */
    val image : Int get() {
        if (SpUtils.isIndustrialEdition()) {
            return when(cate) {
                TYPE_LIGHT_10V, TYPE_LIGHT_SCR -> {
                    when {
                        // Brightness is bucketed in steps of 14. For example, a status of "30" is
                        // below 42 and shows level 3, and anything from 84 up shows level 7.
                        getLightNum() == 0 -> R.drawable.lighton_level0
                        getLightNum() < 14 -> R.drawable.lighton_level1_ie
                        getLightNum() < 28 -> R.drawable.lighton_level2_ie
                        getLightNum() < 42 -> R.drawable.lighton_level3_ie
                        getLightNum() < 56 -> R.drawable.lighton_level4_ie
                        getLightNum() < 70 -> R.drawable.lighton_level5_ie
                        getLightNum() < 84 -> R.drawable.lighton_level6_ie
                        else -> R.drawable.lighton_level7_ie
                    }
                }

                TYPE_CURTAINS -> {
                    if (open) R.drawable.device_curtains_open_img
                    else R.drawable.device_curtains_close_img
                }

                TYPE_AIR -> {
                    if (open) R.drawable.device_air_open_img
                    else R.drawable.device_air_close_img
                }

                else -> {
                    if (open) R.drawable.room_detail_light_open_img_ie
                    else R.drawable.room_detail_light_close_img
                }
            }
        }else {
            return when (cate) {
                TYPE_LIGHT -> {
                    if (open) R.drawable.room_detail_light_open_img
                    else R.drawable.room_detail_light_close_img
                }

                TYPE_LIGHT_10V, TYPE_LIGHT_SCR -> {
                    when {
                        getLightNum() == 0 -> R.drawable.lighton_level0
                        getLightNum() < 14 -> R.drawable.lighton_level1
                        getLightNum() < 28 -> R.drawable.lighton_level2
                        getLightNum() < 42 -> R.drawable.lighton_level3
                        getLightNum() < 56 -> R.drawable.lighton_level4
                        getLightNum() < 70 -> R.drawable.lighton_level5
                        getLightNum() < 84 -> R.drawable.lighton_level6
                        else -> R.drawable.lighton_level7
                    }
                }

                TYPE_WATER_PUMP -> {
                    if (open) R.drawable.room_detail_water_pump_open
                    else R.drawable.room_detail_water_pump_close
                }

                TYPE_CURTAINS -> {
                    if (open) R.drawable.device_curtains_open_img
                    else R.drawable.device_curtains_close_img
                }

                TYPE_AIR -> {
                    if (open) R.drawable.device_air_open_img
                    else R.drawable.device_air_close_img
                }

                TYPE_ASYN_ALIAS -> {
                    if (open) R.drawable.room_detail_dehum_open
                    else R.drawable.room_detail_dehum_close
                }

                else -> {
                    if (open) R.drawable.room_detail_light_open_img
                    else R.drawable.room_detail_light_close_img
                }
            }
        }
    }

    /**
     * Unlike image, the result depends only on cate and the edition, never on status, so it always
     * gives the icon for the open or large form.
     */
    fun getOpenImage(): Int {
        if (SpUtils.isIndustrialEdition()) {
            return when (cate) {
                TYPE_LIGHT -> {
                    R.drawable.room_detail_light_open_img_ie
                }

                TYPE_LIGHT_10V -> {
                    R.drawable.room_detail_light_open_img_ie
                }

                TYPE_LIGHT_SCR -> {
                    R.drawable.room_detail_light_open_img_ie
                }

                TYPE_WATER_PUMP -> {
                    R.drawable.icon_breaker
                }

                TYPE_CURTAINS -> {
                    R.drawable.action_device_curtains_big_img
                }

                TYPE_FLOOR_HEATING -> {
                    R.drawable.room_detail_floor_heating_low_img
                }

                TYPE_AIR -> {
                    R.drawable.action_device_air_big_img
                }

                else -> {
                    R.drawable.room_detail_light_open_img_ie
                }
            }
        }else {
            return when (cate) {
                TYPE_LIGHT -> {
                    R.drawable.room_detail_light_open_img
                }

                TYPE_LIGHT_10V -> {
                    R.drawable.room_detail_light_open_img
                }

                TYPE_LIGHT_SCR -> {
                    R.drawable.room_detail_light_open_img
                }

                TYPE_WATER_PUMP -> {
                    R.drawable.icon_breaker
                }

                TYPE_CURTAINS -> {
                    R.drawable.action_device_curtains_big_img
                }

                TYPE_FLOOR_HEATING -> {
                    R.drawable.room_detail_floor_heating_low_img
                }

                TYPE_AIR -> {
                    R.drawable.action_device_air_big_img
                }

                else -> {
                    R.drawable.room_detail_light_open_img
                }
            }
        }
    }

    fun getTypeName(): String {
        // ALIAS_TYPE and ALIAS_TYPE_NAME are parallel lists. Cate "14" sits at index 10 and gives
        // "门锁", while a code absent from ALIAS_TYPE, such as TYPE_AIR_TUYA, gives the unknown
        // label.
        val indexOf = ALIAS_TYPE.indexOf(cate)
        return if (indexOf > -1 && indexOf < ALIAS_TYPE_NAME.size) ALIAS_TYPE_NAME[indexOf] else "未知类型"
    }

    val typeAndName: String get() {
        return "${getTypeName()}：$name"
    }

    /**
     * 所需的类型
     * @param type 类型，为空时匹配所有类型
     */
    fun isType(type : String) : Boolean{
        return if(type.isEmpty()){
            true
        }else {
            type == cate
        }
    }

    /**
     * 开或者关闭对应的窗帘
     * @param status 开 或者闭
     */
    fun getCurtainsCommand(status: Boolean): String {
        // Builds one semicolon-separated sequence. It first switches off the opposite member, then
        // switches on the chosen member, then adds an entry led by curtainTime that switches the
        // chosen member off again. A single curtain needs at least two members and a double one at
        // least four, or the indexing throws.
        val stringBuilder = StringBuilder("u;")
        val isDoubleCurtains = curtainsType == CURTAINS_DOUBLE
        // Opening gives addressup 1 and addressdown 0; closing swaps them. With members d0 and d1
        // and opening, the result starts "u;0,d1.id,d1.data,False;0,d0.id,d0.data,True".
        val addressup = 1 -(if (status) 0 else 1)
        val addressdown = if (status) 0 else 1

        //关
        stringBuilder.append("0,")
        //Id
        stringBuilder.append(deviceList[addressup].id)
        //数据
        stringBuilder.append(",")
        stringBuilder.append(deviceList[addressup].data)
        stringBuilder.append(",False")
        // A double curtain repeats each entry for the member two places further on, so indexes 0
        // and 2 move together, as do 1 and 3.
        if (isDoubleCurtains) {
            //双开双关时，窗帘会有四个设备，第三个和第四个为另一组
            stringBuilder.append(";0,")
            stringBuilder.append(deviceList[addressup + 2].id)
            stringBuilder.append(",")
            stringBuilder.append(deviceList[addressup + 2].data)
            stringBuilder.append(",False")
        }
        //开
        stringBuilder.append(";0,")
        //Id
        stringBuilder.append(deviceList[addressdown].id)
        //数据
        stringBuilder.append(",")
        stringBuilder.append(deviceList[addressdown].data)
        stringBuilder.append(",True")
        if (isDoubleCurtains) {
            stringBuilder.append(";0,")
            stringBuilder.append(deviceList[addressdown + 2].id)
            stringBuilder.append(",")
            stringBuilder.append(deviceList[addressdown + 2].data)
            stringBuilder.append(",True")
        }
        // The field before the member id holds "0" in the earlier entries and curtainTime here. In
        // the double case the partner's off entry is led by "0" instead.
        stringBuilder.append(";")
        //拖延
        stringBuilder.append(curtainTime)
        stringBuilder.append(",")
        stringBuilder.append(deviceList[addressdown].id)
        //数据
        stringBuilder.append(",")
        stringBuilder.append(deviceList[addressdown].data)
        stringBuilder.append(",False")
        if (isDoubleCurtains) {
            stringBuilder.append(";0,")
            stringBuilder.append(deviceList[addressdown+2].id)
            stringBuilder.append(",")
            stringBuilder.append(deviceList[addressdown+2].data)
            stringBuilder.append(",False")
        }
        return stringBuilder.toString()
    }

    fun aliasCopy(deviceList: List<Device>): Alias {
        // Only the first seven constructor fields are carried over, so Timestatus and file reset
        // to empty strings and isSelected resets to false in the copy.
        return Alias(id, name, cate, curtainTime, status, inHomeKit, deviceList)
    }

    companion object {
        /**
         * These lists are matched by position, so a name and its type code must stay at the same
         * index.
         */
        val ALIAS_QUICK_TYPE_NAME = listOf("灯", "通断器", "地暖")
        val ALIAS_QUICK_TYPE = listOf(TYPE_LIGHT, TYPE_WATER_PUMP, TYPE_FLOOR_HEATING)

        /**
         * This list is indexed by the position of cate in ALIAS_TYPE, so both lists must keep the
         * same length and order. The two "可调光灯" entries belong to the 10V and SCR codes.
         */
        val ALIAS_TYPE_NAME = listOf("灯", "窗帘", "空调", "通断器", "地暖", "新风", "可调光灯", "可调光灯", "门磁", "窗磁", "门锁", "电表", "控制面板", "三方设备",
            "风机", "喷淋", "场景", "异步")
        val ALIAS_TYPE = listOf(TYPE_LIGHT, TYPE_CURTAINS, TYPE_AIR, TYPE_WATER_PUMP, TYPE_FLOOR_HEATING, TYPE_WIND, TYPE_LIGHT_10V,
            TYPE_LIGHT_SCR, TYPE_MCS_DOOR, TYPE_MCS_WINDOW, TYPE_DOOR, TYPE_AMMETER, TYPE_CONTROL_PANEL,  TYPE_Third_device,
            TYPE_BLOWER, TYPE_SPRAY,TYPE_SCENE, TYPE_ASYN_ALIAS)

        const val TYPE_LIGHT = "1" //灯光 单路开关
        const val TYPE_CURTAINS = "2" //窗帘
        const val TYPE_AIR = "3" //空调
        const val TYPE_WATER_PUMP = "4" //通断器
        const val TYPE_FLOOR_HEATING = "5" //地暖
        const val TYPE_WIND = "6" //新风
        const val TYPE_LIGHT_10V = "7" //可调光灯
        const val TYPE_LIGHT_SCR = "8" //可调光灯
        const val TYPE_MCS_DOOR = "9" //门磁
        const val TYPE_MCS_WINDOW = "10" //窗磁
        const val TYPE_DOOR = "14" //门锁
        const val TYPE_AMMETER = "15" //电表
        const val TYPE_CONTROL_PANEL = "16" //控制面板
        const val TYPE_Third_device = "17"  /// 三方设备
        const val TYPE_BLOWER = "18"   /// 风机
        const val TYPE_SPRAY = "19"   /// 喷淋
        /**
         * This code is not in ALIAS_TYPE, so getTypeName reports it as unknown, and no is-check in
         * this class matches it.
         */
        const val TYPE_AIR_TUYA = "3.1" //空调

        const val TYPE_SCENE = "23" // 场景
        const val TYPE_ASYN_ALIAS = "24" // 异步

        const val CURTAINS_SINGLE = 0
        const val CURTAINS_DOUBLE = 1
        /**
         * curtainsType compares the member count against this value with a strict greater-than, so
         * two members still count as a single curtain.
         */
        const val CURTAINS_SINGLE_DEVICE_COUNT = 2

        const val STATUS_OPEN = "True"
        const val STATUS_CLOSE = "False"
        const val CODE_OPEN = "1"
        const val CODE_CLOSE = "0"

        const val FLOOR_HEATING_STATE_LOW = "1" //低
        const val FLOOR_HEATING_STATE_MIDDLE = "2" //中
        const val FLOOR_HEATING_STATE_HIGH = "3" //高

        /**
         * Compared as a string against the mode field of the air status to decide when
         * getAirCommand substitutes setTem.
         */
        val AIR_MODE_AUTO = "66" //虚拟的自动模式

        //空调，新风使用
        // Read from the stored air config on each use: the first home data of a new install is
        // parsed (and this class set up) before its air config is stored.
        val AIR_MODE_LIST: ArrayList<ConfigBean> get() = ArrayList(SpUtils.getAirConfig())

        /**
         * Holds the three speed codes in order; airSpeedPosition and nextAirSpeed index into it by
         * position.
         */
        val AIR_SPEED_LIST = listOf("1", "2", "3") //空调，新风使用
        val WIND_MODE_LIST = listOf("0", "1", "2", "5") //新风使用
        /**
         * Evaluated once, when the companion object is initialised, so the edition read at that
         * moment fixes these icons. This differs from image and getOpenImage, which check the
         * edition on every call.
         */
        val WIND_MODE_IMAGE_LIST = if (SpUtils.isIndustrialEdition()) listOf(R.drawable.room_detail_wind_mode_hot_change_img_ie, R.drawable.room_detail_wind_mode_normal_img_ie, R.drawable.room_detail_wind_mode_inside_img_ie, R.drawable.room_detail_wind_mode_outside_img_ie) else listOf(R.drawable.room_detail_wind_mode_hot_change_img, R.drawable.room_detail_wind_mode_normal_img, R.drawable.room_detail_wind_mode_inside_img, R.drawable.room_detail_wind_mode_outside_img)

        /**
         * Declared as var, so it can be reassigned after the edition-based choice made at
         * initialisation.
         */
        var WIND_MODE_OFF_IMAGE = if (SpUtils.isIndustrialEdition()) R.drawable.room_detail_wind_mode_off_img_ie else R.drawable.room_detail_wind_mode_off_img
        /**
         * Index i of this list pairs with index i of WIND_SPEED_IMAGE_LIST, so both lists must
         * keep four entries in the same order.
         */
        val WIND_SPEED_LIST = listOf("0", "1", "2", "3") //新风使用 【关 、 低 、 中 、 高】
        val WIND_SPEED_IMAGE_LIST = if (SpUtils.isIndustrialEdition()) listOf(R.drawable.room_detail_wind_speed_off_img_ie, R.drawable.room_detail_wind_speed_low_img_ie, R.drawable.room_detail_wind_speed_middle_img_ie, R.drawable.room_detail_wind_speed_high_img_ie) else listOf(R.drawable.room_detail_wind_speed_off_img, R.drawable.room_detail_wind_speed_low_img, R.drawable.room_detail_wind_speed_middle_img, R.drawable.room_detail_wind_speed_high_img)

        /**
         * Each Pair holds the lower then the upper temperature bound.
         */
        val AIR_COLD_TEMPERATURE = Pair( 17f, 30f) //空调，冷房温度
        val AIR_HOT_TEMPERATURE = Pair(18f, 28f) //空调，暖房温度
        val AIR_AUTOMATIC_TEMPERATURE = Pair(17f, 30f) //空调，自动温度
    }
}
