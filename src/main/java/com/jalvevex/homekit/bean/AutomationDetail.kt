/*
 * AutomationDetail holds one automation rule from the server, keeping most settings as raw strings
 * that its getters parse on every access by splitting on "@@", "@", ":", "," and "&" into numbers,
 * lists and AutomationSelectEntity items. getInstanceFromJson reads the scalar fields with Gson
 * through the nested AutomationDetail2 and copies them over. It then stores the touched_array and
 * uuid_str JSON arrays as text. Getters such as bodySensorDetail, timeAliasInfo, lightInfo and
 * visitorDetail parse that text again with Gson. Nothing is cached, so changing a field changes
 * every getter built on it.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.utils.getOrEmpty
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class AutomationDetail(
    @SerializedName("define_id") var id: String = "",
    @SerializedName("alert_value") var alertValue: String = "",
    var music: String? = "",
    var num: String = "",
    @SerializedName("note") var sms: String = "",
    var voice: String = "",
    @SerializedName("send_alert") var warning: String = "",
    @SerializedName("close_time") var closeTime: String = "",
    var type: String = "",
    @SerializedName("date_time") var time: String = "",
    var week: String = "",
    var touch: String = "",
    @SerializedName("touch_status") var touchStatus: String = "",
    var touched_array: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var uuid_str: String = ""

) : Serializable {
    /**
     * getInstanceFromJson never copies this field, so it stays empty on instances built there.
     */
    var cameraUacIds: String = ""
    /**
     * If week is not "7" the result is 2. Otherwise the first non-zero part of time decides: year
     * gives 4, then month gives 0, then day gives 1, else 3. Example: week "7" and time
     * "00000015..." gives 1. With week "7", time needs at least 8 characters or substring throws.
     */
    val timeType: Int
        get() = if (week != "7") 2 else
            when {
                time.substring(0, 4) != "0000" -> 4
                time.substring(4, 6) != "00" -> 0
                time.substring(6, 8) != "00" -> 1
                else -> 3
            }

    val weekList: List<Int>
        get() {
            // An empty week yields [-1], because splitting "" gives one empty entry.
            return week.split(",").map {
                it.toIntOrNull() ?: -1
            }
        }

    val timeList: IntArray
        get() {
            // At least 14 characters are required even though only the first 12 are read; shorter
            // values give five zeros. Example: "20240315183000" gives [2024, 3, 15, 18, 30].
            if (time.length < 14) return intArrayOf(0, 0, 0, 0, 0)
            var year = time.substring(0, 4).toIntOrNull() ?: 0
            val month = time.substring(4, 6).toIntOrNull() ?: 0
            val day  = time.substring(6, 8).toIntOrNull() ?: 0
            val hour =time.substring(8, 10).toIntOrNull() ?: 0
            val minute = time.substring(10, 12).toIntOrNull() ?: 0

            return intArrayOf(
                year,
                month,
                day,
                hour,
                minute,
            )
        }

    val actionDevices: ArrayList<AutomationSelectEntity>
        get() {
            val devices = ArrayList<AutomationSelectEntity>()
            val sensors = touch.split("@@")
            val states = touchStatus.split("@@")
            sensors.forEachIndexed { index, split ->
                val s = split.split(":")
                val status = states.getOrEmpty(index).split("&")
                val state =
                    if (status.getOrEmpty(0) == "==") status.getOrEmpty(1) else states.getOrEmpty(
                        index
                    )
                // The part after the colon is passed first and the part before it second.
                devices.add(AutomationSelectEntity.newIdAndRoomIdType(s.getOrEmpty(1),s.getOrEmpty(0), state))
            }
            return devices
        }
    val actionSensor: AutomationSelectEntity
        get(){
            // Splits on both ":" and ",", so "a:b,1" gives parts a, b and 1.
            val info = touch.split(":",",")
            val isOpen = info.getOrEmpty(2)
            return AutomationSelectEntity.newIdAndRoomIdType(info.getOrEmpty(1),info.getOrEmpty(0), isOpen)
        }
    val actionBody: AutomationSelectEntity
        get(){
            // Reads the same "@"-separated layout as sensorRoomId, sensorId and isBodySensorOpen
            // below.
            val item = touch.split("@")
            return AutomationSelectEntity.newIdAndRoomIdType(item.getOrEmpty(1),item.getOrEmpty(0), item.getOrEmpty(2))
        }

    /**
     * Falls back to a new default RoomCameraUac when touched_array is empty or holds no entries.
     */
    val roomCameraUac: RoomCameraUac
        get() = bodySensorDetail.firstOrNull()?.detail ?: RoomCameraUac()

    val bodyAliasInfo: List<AutomationSelectEntity>
        get() {
            if (touched_array.isEmpty()) return emptyList()
            return BodySensorDetail.toSelectList(bodySensorDetail)
        }

    /**
     * Parses touched_array on each access; timeAliasInfo reads the same text as a list of
     * AliasWithRoom instead.
     */
    val bodySensorDetail: List<BodySensorDetail>
        get() = if (touched_array.isEmpty()) emptyList() else NetworkService.gson.fromJson<List<BodySensorDetail>>(touched_array, object : TypeToken<List<BodySensorDetail>>() {}.type)

    val sensorRoomId: String
        get() = touch.split("@").getOrEmpty(0)
    val sensorId: String
        get() = touch.split("@").getOrEmpty(1)
    fun isBodySensorOpen(): Boolean = touch.split("@").getOrEmpty(2) == "1"

    fun hasLightClosed(): Boolean = touch.contains("Time@")
    fun hasLightSensor(): Boolean = touch.contains("sensor@")

    /**
     * substringAfter returns the whole string when the marker is absent, so check hasLightClosed
     * or hasLightSensor first.
     */
    val lightTime: String
        get() = touch.substringAfter("Time@").split("@").getOrEmpty(0)
    val lightSensor: String
        get() = touch.substringAfter("sensor@").split("@").getOrEmpty(0)
    val isSensorStatusOr: Boolean
        get() {
            // Only the last comma-separated segment is examined. Example: "...,sensor@s1@OR" is
            // true, because its last "@" part contains "or" ignoring case.
            val item = touch.split(",").let{ it.getOrEmpty(it.lastIndex)}
            if (item.contains("Time") || item.contains("sensor")) {
                return item.split("@").let { it.getOrEmpty(it.lastIndex) }
                    .lowercase().contains("or")
            }
            return false
        }

    //uuid_str
    val selectLights: ArrayList<AutomationSelectEntity>
        get() {
            return AliasWithRoom.toSelectList(lightInfo)
        }

    val lightInfo: List<AliasWithRoom>
        get() {
            if (uuid_str.isEmpty()) return emptyList()
            // uuid_str is also parsed by visitorDetail as a list of BodySensorDetail.
            return NetworkService.gson.fromJson<List<AliasWithRoom>>(uuid_str, object : TypeToken<List<AliasWithRoom>>() {}.type)
        }

    fun autoLightHasLightSensor(): Boolean = alertValue.contains("sensor@")

    fun autoLightSensorId(): String = alertValue.substringAfter("sensor@").split("@").getOrEmpty(0)

    /**
     * The third "@" part goes before the second. Example: alertValue "sensor@s1@30@max" returns
     * "max30".
     */
    fun autoLightLightSensorNumber(): String {
        val value = alertValue.substringAfter("sensor@").split("@")
        val maxOrMin = value.getOrEmpty(2)
        val number = value.getOrEmpty(1)
        return maxOrMin + number
    }

    val visitorCameraUac: RoomCameraUac
        get() = visitorDetail.firstOrNull()?.detail ?: RoomCameraUac()

    val visitorRoomList: List<AliasWithRoom>
        get() {
            return visitorDetail.firstOrNull()?.aliasInfo ?: emptyList()
        }

    val visitorDetail: List<BodySensorDetail>
        get() {
            if (uuid_str.isEmpty()) return emptyList()
            return NetworkService.gson.fromJson<List<BodySensorDetail>>(
                uuid_str,
                object : TypeToken<List<BodySensorDetail>>() {}.type
            )
        }


    val selectAliasList: ArrayList<AutomationSelectEntity>
        get() {
            return AliasWithRoom.toSelectList(timeAliasInfo)
        }

    val timeAliasInfo: List<AliasWithRoom>
        get() {
            if (touched_array.isEmpty()) return emptyList()
            return NetworkService.gson.fromJson<List<AliasWithRoom>>(touched_array, object : TypeToken<List<AliasWithRoom>>() {}.type)
        }

    val alertList: List<Triple<String, String, String>>
        get() {
            val sensorInfoList = arrayListOf<Triple<String, String, String>>()
            val alertList = alertValue.split(",")
            alertList.forEach {
                val split = it.split(":")
                // Only entries with exactly three colon parts are kept; alertRoom takes the
                // two-part entries from the same alertValue.
                if (split.size == 3) {
                    sensorInfoList.add(Triple(split[0], split[1], split[2]))
                }
            }
            return sensorInfoList
        }

    val alertRoom: ArrayList<AutomationSelectEntity>
        get() {
            val sensorInfoList = arrayListOf<AutomationSelectEntity>()
            val alertList = alertValue.split(",")
            alertList.forEach {
                val split = it.split(":")
                // Two-part "x:y" entries become rooms, with y passed first and x second.
                if (split.size == 2) {
                    sensorInfoList.add(
                        AutomationSelectEntity.newRoom(
                            split[1],
                            split[0],
                            ""
                        )
                    )
                }
            }
            return sensorInfoList
        }

    val numInt: Int
        get() = num.toIntOrNull() ?: 0

    /**
     * Only "2" counts as on; getWarningText maps true back to "2" and false to "1".
     */
    val isWarning: Boolean get() =  warning == "2"

    companion object {
        fun getWarningText(isWarning: Boolean): String =  if (isWarning) "2" else "1"
        @Throws(JSONException::class)
        fun getInstanceFromJson(json: String): AutomationDetail {
            val data = NetworkService.gson.fromJson<AutomationDetail2>(json,AutomationDetail2::class.java)
            val result = AutomationDetail()
            result.id = data.id
            result.alertValue = data.alertValue
            result.music = data.music
            result.num = data.num
            result.sms = data.sms
            result.voice = data.voice
            result.warning = data.warning
            result.closeTime = data.closeTime
            result.type = data.type
            result.time = data.time
            result.week = data.week
            result.touch = data.touch
            result.touchStatus = data.touchStatus
            result.startTime = data.startTime
            result.endTime = data.endTime

            var jsonObject = JSONObject(json)
            try {
                // A missing key or a non-array value throws JSONException, which is ignored,
                // leaving touched_array empty.
                val array = jsonObject.getJSONArray("touched_array")
                val arrayJson = array.toString()
                result.touched_array = arrayJson
            } catch (_: JSONException) {
            }
            try {
                // A missing key or a non-array value leaves uuid_str empty in the same way.
                val array = jsonObject.getJSONArray("uuid_str")
                val arrayJson = array.toString()
                result.uuid_str = arrayJson
            } catch (_: JSONException) {
            }
            return result
        }
    }
    /**
     * Mirrors the outer constructor fields without touched_array and uuid_str, serving only as
     * Gson's target in getInstanceFromJson.
     */
    class AutomationDetail2(
        @SerializedName("define_id") var id: String = "",
        @SerializedName("alert_value") var alertValue: String = "",
        var music: String? = "",
        var num: String = "",
        @SerializedName("note") var sms: String = "",
        var voice: String = "",
        @SerializedName("send_alert") var warning: String = "",
        @SerializedName("close_time") var closeTime: String = "",
        var type: String = "",
        @SerializedName("date_time") var time: String = "",
        var week: String = "",
        var touch: String = "",
        @SerializedName("touch_status") var touchStatus: String = "",
        var startTime: String = "",
        var endTime: String = ""
    )

}
