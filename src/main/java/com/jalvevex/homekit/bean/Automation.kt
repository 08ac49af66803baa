/*
 * Models one automation as sent by the server, either a template or a custom rule. It also carries
 * a row kind for list display. The companion supplies shared header rows and the type codes that
 * image maps to drawables, based on template status, product edition and type.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields by their JSON keys; title also accepts a "name" key. The Chinese notes
 * mark template ID, custom ID, the alarm kinds (fire, gas, water, light, visitor), name and
 * content.
 */
data class Automation(@SerializedName("id") var templateId: String = "", // 模板ID
                      @SerializedName("define_id") var customId: String = "", // 自定义ID
                      var type: String = "", // 火警 气感 水感 光感 陌生人来访
                      @SerializedName("title", alternate = ["name"]) var title: String = "", // 名字
                      var content: String = "", // 内容
                      @SerializedName("is_guard") var isGuard: String = "True") : Serializable {
    /**
     * Row kinds for a sectioned list: TYPE_NORMAL is a real item, and the two subtitle kinds are
     * the section headers.
     */
    companion object {
        const val TYPE_NORMAL = 291
        const val TYPE_TEMPLATE_SUBTITLE = 292
        const val TYPE_CUSTOM_SUBTITLE = 293
        /**
         * TEMPLATE_SUBTITLE and CUSTOM_SUBTITLE are single shared instances that differ only in
         * _itemType.
         */
        val TEMPLATE_SUBTITLE = Automation().apply {
            _itemType = TYPE_TEMPLATE_SUBTITLE
        }
        val CUSTOM_SUBTITLE = Automation().apply {
            _itemType = TYPE_CUSTOM_SUBTITLE
        }
        const val CUSTOM_SCENE = "scene"
        /**
         * Custom rule types "1" to "3" reuse the same strings as FIRE, GAS and WATER, so a type
         * value only has meaning once isTemplate is known.
         */
        const val SPECIAL_TIME = "1" //特殊时间段
        const val DEVICE_CONTROL = "2" //设备联动
        const val SENSOR = "3" //传感器数值
        const val FIRE = "1"
        const val GAS = "2"
        const val WATER = "3"
        const val LIGHT = "4"
        const val VISITOR = "5"
    }

    /**
     * Any non-empty ID counts; when both IDs are set, image treats the item as a template.
     */
    fun isTemplate() = templateId.isNotEmpty()
    fun isCustom() = customId.isNotEmpty()
    /**
     * Only the exact string "True" counts as on; "true" or "1" read as off.
     */
    val isGuardOn get() = isGuard == "True"
    /**
     * Templates fall back to fire art and custom rules to sensor art. Example: type "3" gives
     * automation_water_img for a template but dialog_automation_type_sensor_img for a custom rule.
     */
    val image get() = if (isTemplate()) {
        if (SpUtils.isIndustrialEdition()) {
            when (type) {
                GAS -> R.drawable.automation_gas_img_ie
                WATER -> R.drawable.automation_water_img_ie
                LIGHT -> R.drawable.automation_light_img_ie
                VISITOR -> R.drawable.automation_visitor_img_ie
                else -> R.drawable.automation_fire_img_ie
            }
        } else {
            when (type) {
                GAS -> R.drawable.automation_gas_img
                WATER -> R.drawable.automation_water_img
                LIGHT -> R.drawable.automation_light_img
                VISITOR -> R.drawable.automation_visitor_img
                else -> R.drawable.automation_fire_img
            }
        }
    } else {
        if (SpUtils.isIndustrialEdition()) {
            when {
                type == SPECIAL_TIME -> R.drawable.dialog_automation_type_time_img_ie
                type == DEVICE_CONTROL -> R.drawable.dialog_automation_type_device_img_ie
                else -> R.drawable.dialog_automation_type_sensor_img_ie
            }
        } else {
            when {
                type == SPECIAL_TIME -> R.drawable.dialog_automation_type_time_img
                type == DEVICE_CONTROL -> R.drawable.dialog_automation_type_device_img
                else -> R.drawable.dialog_automation_type_sensor_img
            }
        }
    }

    /**
     * Kept out of the constructor, so equals treats both subtitles and a default Automation() as
     * equal, and copy() of a subtitle returns TYPE_NORMAL.
     */
    private var _itemType = TYPE_NORMAL
    val itemType: Int
        get() = _itemType
}
