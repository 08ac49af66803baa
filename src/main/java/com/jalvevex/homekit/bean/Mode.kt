/*
 * Holds one mode and its devices, filled from JSON where the device list arrives under the "alias"
 * key. Serializable lets a mode be passed as a whole.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Mode(
    var id: String="",
    var name: String="",
    var icon: String = "",
    var value: String = "",
    @SerializedName(value = "alias")
    var deviceList: List<ModeDevice> = listOf()
) : Serializable {

    companion object {

        const val TRUE = "True"
        const val FALSE = "False"

        private const val ID_ADD = "add";
        val ADD = Mode(ID_ADD)
    }

    /**
     * An empty or non-numeric icon string maps to index 0.
     */
    val iconIndex: Int
        get() = icon.toIntOrNull() ?: 0

    fun isAdd(): Boolean = id == ID_ADD

    /**
     * Reads "true" in any letter case, but the setter always writes "True" or "False".
     */
    var open: Boolean
        get() = value.equals(TRUE, true);
        set(state) {
            value = if (state) TRUE else FALSE
        }
}
