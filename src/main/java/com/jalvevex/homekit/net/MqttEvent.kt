/*
 * Turns MQTT JSON into MqttEvent values and builds light commands; the is* properties classify an
 * event by comparing its type string with the private codes. from tries the shared Gson from
 * NetworkService first and, only when Gson throws, a JSONObject reader that accepts codes 10 and
 * 18.
 */
package com.jalvevex.homekit.net

import java.io.Serializable
import org.json.JSONObject

// mqtt event
data class MqttEvent(
    var id: String = "", // id
    var value: String = "", // "True" or "False"
    var type: String = "",
    var dev_type: String = "",
    var resrt: String = ""
) : Serializable {
    companion object {

        /**
         * Codes are matched as exact strings, so "01" is not a light.
         */
        private const val TYPE_LIGHT = "1"

        private const val TYPE_MODE = "2"

        private const val TYPE_UAC = "3"

        private const val TYPE_BODY = "4"

        private const val TYPE_CURTAINS = "5"

        private const val TYPE_AIR = "6"

        private const val TYPE_WATER_PUMP = "7"

        private const val TYPE_FLOOR_HEATING = "8"

        private const val TYPE_DEV = "9"

        private const val TYPE_MUSIC = "10"

        private const val TYPE_MUSIC_STOP = "11"

        private const val TYPE_MCS_DOOR = "13"

        private const val TYPE_MCS_WINDOW = "14"

        private const val TYPE_CTR_DEVICE = "18"

        private const val TYPE_AUTO_Third = "19"

        private const val TYPE_WARNING = "15"


        /**
         * open ignores case, so "true" also counts; newLight writes these exact spellings.
         */
        private const val TRUE = "True"

        private const val FALSE = "False"

        /**
         * Returns null for UAC events, for unparseable text and, in the fallback, for any code
         * other than 10 or 18.
         */
        fun from(json: String): MqttEvent? {
            val event: MqttEvent
            try {
                event = NetworkService.gson.fromJson(json, MqttEvent::class.java)
                // A payload that parses with type "3" still yields null.
                if (event.isUac) return null
            } catch (e: Exception) {
                try {
                    val obj = JSONObject(json)
                    // Reached only if Gson threw; the type is read as an integer here.
                    if (obj.getInt("type") == 10) {
                        val type = obj.getString("type")
                        val data = obj.getString("value")
                        return MqttEvent(value = data, type = type)

                    }
                    else if(obj.getInt("type") == 18){
                        val ids = obj.getString("id")
                        val type = obj.getString("type")
                        val data = obj.getString("value")
                        // dev_type is read from the "data" key, not "dev_type".
                        val devType = obj.getString("data");
                        var reset = ""
                        try{
                            reset = obj.getString("resrt");
                        }catch (e:Exception){
                            // "resrt" is optional
                        }
                        // Positional order is id, value, type, dev_type, resrt.
                        return MqttEvent(ids, data, type, devType,reset)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
            return event
        }

        /**
         * newLight("k1", true) gives id "k1", value "True", type "1".
         */
        fun newLight(id: String, open: Boolean): MqttEvent {
            val value = if (open) TRUE else FALSE
            return MqttEvent(id = id, value = value, type = TYPE_LIGHT)
        }
    }

    val isLight get() = type == TYPE_LIGHT

    val isMode get() = type == TYPE_MODE

    val isUac get() = type == TYPE_UAC

    val isBody get() = type == TYPE_BODY

    val isCurtains get() = type == TYPE_CURTAINS

    val isAir get() = type == TYPE_AIR

    val isWaterPump get() = type == TYPE_WATER_PUMP

    val isFloorHeating get() = type == TYPE_FLOOR_HEATING

    /**
     * True for the light, curtain, air, water pump and floor heating codes only.
     */
    val isAlias get() = isLight || isCurtains || isAir || isWaterPump || isFloorHeating

    val isMcsDoor get() = type == TYPE_MCS_DOOR

    val isMcsWindow get() = type == TYPE_MCS_WINDOW

    val isDev get() = type == TYPE_DEV

    val isMusic get() = type == TYPE_MUSIC

    val isMusicStop get() = type == TYPE_MUSIC_STOP

    val isCtrDevice get() = type == TYPE_CTR_DEVICE

    val isAutoThirdInput get() = type == TYPE_AUTO_Third

    val isWarning get() = type == TYPE_WARNING

    /**
     * Any other value, including empty, reads as closed.
     */
    val open get() = value.equals(TRUE, ignoreCase = true)
}
