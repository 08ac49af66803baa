/*
 * Models a task record read through Gson: an id plus a Data payload. Data's comma-separated "data"
 * string is split once into time, week, address and times, and its "roomData" JSON becomes a list
 * of Uac entries, each with rooms. UacTask's read-only properties forward to Data and turn its
 * codes and time string into display labels, date parts and joined id or name strings. Room
 * parsing goes through a nested deserializer that returns an empty list when parsing throws.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.utils.getOrEmpty
import com.jalvevex.homekit.utils.getUrlName
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

data class UacTask(
    var id: String = "",
    var data: Data = Data()
) : Serializable {
    /**
     * These getters forward to Data, so reads stay in step with whatever Data currently holds.
     */
    val name: String
        get() {
            return this.data.name
        }
    val operationType: String
        get() {
            return this.data.operationType
        }
    val publishType: String
        get() {
            return this.data.publishType
        }
    val time: String
        get() {
            return this.data.time
        }
    val week: String
        get() {
            return this.data.week
        }
    val address: String
        get() {
            return this.data.address
        }
    val times: String
        get() {
            return this.data.times
        }

    val addressFile: String
        get() {
            return address.getUrlName()
        }

    /**
     * Only codes "1" and "2" have labels; any other value, including empty, yields an empty
     * string.
     */
    val operationTypeText: String
        get() {
            return when (this.data.operationType) {
                "1" -> "即时操作"
                "2" -> "定时操作"
                else -> ""
            }
        }
    val publishTypeText: String
        get() {
            return when (this.data.publishType) {
                "1" -> "指定房间"
                "2" -> "所有房间"
                else -> ""
            }
        }
    val timeShow: String
        get() {
            // Characters 0-3 are read as year, 4-5 as month, 6-7 as day, 8-9 as hour and 10-11 as
            // minute, while 12-13 are never read. Zero year, month or day parts are left out, so
            // "00000000083000" shows as "08时30分".
            if (time.length < 14) {
                return ""
            }
            return buildString {
                val year = time.substring(0, 4)
                if (year != "0000") {
                    append(year).append("年")
                }
                val month = time.substring(4, 6)
                if (month != "00") {
                    append(month).append("月")
                }
                val day = time.substring(6, 8)
                if (day != "00") {
                    append(day).append("日").append(" ")
                }
                val hour = time.substring(8, 10)
                append(hour).append("时")
                val minute = time.substring(10, 12)
                append(minute).append("分")
            }
        }
    val timeList: IntArray
        get() {
            if (time.length < 14) {
                return intArrayOf(0, 0, 0, 0, 0)
            }
            // A field that is not numeric becomes 0 instead of failing; the array order is year,
            // month, day, hour, minute.
            val year = time.substring(0, 4).toIntOrNull() ?: 0
            val month = time.substring(4, 6).toIntOrNull() ?: 0
            val day = time.substring(6, 8).toIntOrNull() ?: 0
            val hour = time.substring(8, 10).toIntOrNull() ?: 0
            val minute = time.substring(10, 12).toIntOrNull() ?: 0
            return intArrayOf(year, month, day, hour, minute)
        }
    val hourMinuteTime: String
        get() {
            val length = time.length
            if (length < 6) {
                return ""
            }
            // The hour and minute are counted from the end, skipping the last two characters, so
            // "083000" gives "08:30" whether or not a date precedes it.
            val h = time.substring(length - 6, length - 4)
            val m = time.substring(length - 4, length - 2)
            return "$h:$m"
        }

    val weekShow: String
        get() {
            // Codes run from "0" for Sunday to "6" for Saturday; anything else shows as empty.
            return when (this.week) {
                "0" -> "星期日"
                "1" -> "星期一"
                "2" -> "星期二"
                "3" -> "星期三"
                "4" -> "星期四"
                "5" -> "星期五"
                "6" -> "星期六"
                else -> ""
            }
        }

    data class Data(
        var name: String = "",
        var operationType: String = "",
        @SerializedName("roomType")
        var publishType: String = "",
        var data: String = "",
        @SerializedName("roomData")
        @JsonAdapter(UacListJsonDeserializer::class)
        var uacList: List<Uac> = listOf()
    ) : Serializable {
        /**
         * The split result is cached on first access; being outside the constructor, it takes no
         * part in equals, hashCode or copy.
         */
        private var _dataList: List<String>? = null
        // "data" holds comma-separated fields: time, week, address, times
        private val dataList get() = _dataList ?: data.split(",").also { _dataList = it }

        /**
         * Fields are read by position in the split list, so their order in "data" must be time,
         * week, address, times.
         */
        val time get() = dataList.getOrEmpty(0)
        val week get() = dataList.getOrEmpty(1)
        val address get() = dataList.getOrEmpty(2)
        val times get() = dataList.getOrEmpty(3)
    }

    data class Uac(
        var id: String = "",
        var name: String = "",
        @SerializedName("roomInfo")
        var roomList: List<Room> = listOf()
    ) : Serializable

    data class Room(
        var id: String = "",
        var name: String = ""
    ) : Serializable

    class UacListJsonDeserializer : JsonDeserializer<List<Uac>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): List<Uac> {
            // Any exception during parsing yields an empty list, so malformed roomData does not
            // abort deserializing the rest of the task.
            return try {
                NetworkService.gson.fromJson(json, object : TypeToken<List<Uac>>() {}.type)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    /**
     * Each Uac id is followed by its room ids joined with colons, and Uacs are separated by
     * commas. For example, u1 with rooms r1 and r2, plus u2 with no rooms, gives "u1:r1:r2,u2:".
     */
    val uacRoomId: String
        get() = data.uacList.joinToString(",") { uac ->
            "${uac.id}:${uac.roomList.joinToString(":") { it.id }}"
        }

    /**
     * Each Uac occupies one line as its name, a colon, then its room names joined with commas.
     */
    val uacRoomName: String
        get() = data.uacList.joinToString("\n") { uac ->
            "${uac.name}:${uac.roomList.joinToString(",") { it.name }}"
        }
}
