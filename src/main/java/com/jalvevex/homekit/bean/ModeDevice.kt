/*
 * Describes one device inside a mode, keeping its on/off state as a "True"/"False" string and
 * choosing its drawables from cate. Unlike Mode, it is a plain class whose equality and hash use
 * only id. Two entries with the same id therefore count as the same device in sets and list
 * lookups.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import java.io.Serializable

class ModeDevice(
    var id: String = "",
    var name: String = "",
    var cate: String = "",
    var value: String = "",
    val itemType: Int = TYPE_CONTENT
) : Serializable {


    companion object {
        const val TYPE_HEAD: Int = -1
        const val TYPE_CONTENT: Int = 0

        private const val TRUE = "True"
        private const val FALSE = "False"

        private const val ID_ADD = "add";
        val ADD = ModeDevice(ID_ADD)
    }

    /**
     * Name, cate, value and itemType are ignored, so a device toggled open still equals its
     * earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ModeDevice

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


    val image: Int
        get() {
            // Any cate other than "1", including an empty one, gets the curtain image.
            return if (cate == "1") R.drawable.room_detail_light_close_img else R.drawable.mode_device_curtains_normal_img
        }

    fun getSwitchImage(): Int {
        return if (cate == "1") {
            if (open) R.drawable.room_detail_light_open_img else R.drawable.room_detail_light_close_img
        } else {
            if (open) R.drawable.mode_device_curtains_select_img else R.drawable.mode_device_curtains_normal_img
        }
    }

    val isAdd: Boolean
        get() = id == ID_ADD;

    var open: Boolean
        get() = value.equals(TRUE, true);
        set(state) {
            value = if (state) TRUE else FALSE
        }
}
