package com.jalvevex.homekit.bean

data class WarningRoomBean(
    var data: String = "",
    var police: String = "",
    val roomId: String = "",
    val roomName: String = ""
) {
    // Replaces the character at index 4 with the inverse of the police flag
    val settingInfo: String get() {
        // Other lengths give the default; police "0" turns "0:0:0,0,0,0" into "0:0:1,0,0,0".
        return if (data.length == 11) {
            data.substring(0, 4) + (
                if (police == "0") "1" else "0"
            ) + data.substring(5)
        } else {
            "0:0:0,0,0,0"
        }

    }
}
