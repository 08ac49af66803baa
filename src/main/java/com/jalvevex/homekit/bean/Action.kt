/*
 * Describes an action made of items, each pointing at either a device or an alias, and turns each
 * item's type code into a display name and drawable resources for the UI. An item counts as a
 * device or an alias according to its id prefix, and that choice decides which lookup tables and
 * icon set are used. The Gson annotations map the JSON keys "mainType" and "childType" onto type
 * and childType. Both classes implement Serializable, so an action can be serialized together with
 * its items.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * id and data are mutable, so callers can fill them in after construction, while dev_id and name
 * stay fixed.
 */
class Action constructor(
    var id: String = "",
    val dev_id: String = "",
    val name: String = "",
    var data: List<ActionItem> = emptyList()
) : Serializable {
    data class ActionItem(
        var id: String = "",
        @SerializedName("mainType")
        var type: String = "",
        @SerializedName("childType")
        var childType: String = "",
        var name: String = ""
    ) : Serializable {
        fun isDevice(): Boolean {
            // Only ids starting with "dev" are devices; any other id, including an empty one, is
            // handled as an alias.
            return id.startsWith("dev")
        }

        val typeName: String get() {
            if (isDevice()) {
                // ALL_TYPE and ALL_TYPE_NAME are read as parallel lists: the position of type in
                // the first picks the name in the second. An unknown type gives -1 and falls
                // through to "".
                val indexOf = Device.ALL_TYPE.indexOf(type)
                // The upper-bound check guards against a name list shorter than the type list.
                if (indexOf > -1 && indexOf < Device.ALL_TYPE_NAME.size) {
                    return Device.ALL_TYPE_NAME[indexOf]
                }
            } else {
                val indexOf = Alias.ALIAS_TYPE.indexOf(type)
                if (indexOf > -1 && indexOf < Alias.ALIAS_TYPE_NAME.size) {
                    return Alias.ALIAS_TYPE_NAME[indexOf]
                }
            }
            // Empty when the type is unknown or has no matching name entry.
            return ""
        }

        fun getBigImage(): Int {
            // This does not check isDevice, so aliases also get device artwork; any code outside
            // "2" to "6", including "" or "1", gets the switch image.
            return when (type) {
                "2" -> {
                    R.drawable.action_device_simulation_big_img
                }
                "3" -> {
                    R.drawable.action_device_sensor_big_img
                }
                "4" -> {
                    R.drawable.action_device_relay_big_img
                }
                "5" -> {
                    R.drawable.action_device_curtains_big_img
                }
                "6" -> {
                    R.drawable.action_device_air_big_img
                }
                else -> {
                    R.drawable.action_device_switch_big_img
                }
            }
        }

        // Devices and aliases use different icon sets for the same type codes
        val smallImage: Int get() {
            if (isDevice()) {
                return when (type) {
                    "2" -> {
                        R.drawable.action_device_simulation_small_img
                    }
                    "3" -> {
                        R.drawable.action_device_sensor_small_img
                    }
                    "4" -> {
                        R.drawable.action_device_relay_small_img
                    }
                    "5" -> {
                        R.drawable.action_device_curtains_small_img
                    }
                    "6" -> {
                        R.drawable.action_device_air_small_img
                    }
                    else -> {
                        R.drawable.action_device_switch_small_img
                    }
                }
            } else {
                // The same code means something else for aliases: "2" gives curtains here but
                // simulation for a device.
                return when (type) {
                    "2" -> {
                        R.drawable.action_device_curtains_small_img
                    }
                    "3" -> {
                        R.drawable.action_device_air_small_img
                    }
                    "4" -> R.drawable.icon_breaker
                    "5" -> R.drawable.room_detail_floor_heating_low_img
                    else -> {
                        R.drawable.room_detail_light_open_img
                    }
                }
            }
        }
    }

}
