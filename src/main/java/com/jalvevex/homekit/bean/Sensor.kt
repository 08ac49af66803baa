/*
 * Holds one sensor record, an id plus a nested Data payload whose fields Gson fills from the JSON
 * keys named in @SerializedName. Data turns the string codes sensorType and sensorChildType into a
 * display label and a drawable, and reads the association id to find a uac link. Both classes
 * implement Serializable so a record can be passed whole.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Sensor(
    var id:String="",
    var data:Data=Data()
):java.io.Serializable{
    data class Data(
        @SerializedName("device_id") var sensorId:String="",
        @SerializedName("deviceMainType") var sensorType:String="",
        @SerializedName("deviceChildType") var sensorChildType:String="",
        @SerializedName("value") var value:String="",
        @SerializedName("logic") var logic:String="",
        @SerializedName("touch_id") var associationId:String="",
        @SerializedName("touchMainType") var associationType:String="",
        @SerializedName("touchChildType") var associationChildType:String="",
        @SerializedName("name") var uacName:String="",
        @SerializedName("content") var content:String="",
        @SerializedName("type") var state:String="",
    ):Serializable{
        /**
         * Only type "3" consults sensorChildType; any unmatched code, including the empty default,
         * falls to an else label, so a result is always returned.
         */
        fun getSensorTypeName(): String {
            return when(sensorType){
                "1" -> "开关输入"
                "2" -> "模拟输入"
                "3" -> {
                    when(sensorChildType){
                        "1" -> "温度传感器"
                        "2" -> "湿度传感器"
                        "3" -> "水侵传感器"
                        "4" -> "烟雾传感器"
                        "5" -> "煤气传感器"
                        "6" -> "人体传感器"
                        "7" -> "三合一传感器"
                        else -> "传感器"
                    }
                }
                "4" -> "继电器输出"
                "5" -> "电动窗帘"
                "6" -> "中央空调"
                else -> "未知类型"
            }
        }

        /**
         * Any case other than type "3" with child types "1" to "7" gives the temperature image;
         * sensorType "5" and child type "9" both return sensor_temperature_img.
         */
        fun getSensorImage(): Int {
            return if(sensorType == "3"){
                when(sensorChildType){
                    "1" -> R.drawable.sensor_temperature_img
                    "2" -> R.drawable.sensor_humidity_img
                    "3" -> R.drawable.sensor_water_img
                    "4" -> R.drawable.sensor_smoke_img
                    "5" -> R.drawable.sensor_gas_img
                    "6" -> R.drawable.sensor_body_img
                    "7" -> R.drawable.sensor_lightness_img
                    else -> R.drawable.sensor_temperature_img
                }
            }else R.drawable.sensor_temperature_img
        }

        /**
         * Text before the first colon of associationId, so "uac-7:2" gives "uac-7"; split always
         * returns at least one element, so an empty id yields "".
         */
        val uacId: String
            get(){
                val arr = associationId.split(":")
                return arr.firstOrNull() ?: ""
            }

        /**
         * True when "uac-" appears anywhere in associationId, not just at the start.
         */
        val isAssociationUac: Boolean
            get(){
                return associationId.contains("uac-")
            }

    }
}
