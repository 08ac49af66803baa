/*
 * Tracks what a uac is playing, mapped from snake_case JSON keys. It exposes typed views over the
 * raw state and volume strings.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MusicPlaying(
    @SerializedName(value = "uac_id")
    var uacId: String = "",
    @SerializedName(value = "uac_name")
    var uacName: String = "",
    @SerializedName(value = "music")
    var musicName: String = "",
    @SerializedName(value = "music_url")
    var musicPath: String = "",
    @SerializedName(value = "state")
    var state: String = "", // 1->播放；2->暂停  playing
    @SerializedName(value = "volume")
    var volumeReceive: String = "",
) : Serializable {
    /**
     * An unparsable volume reads as 0, and setting 35 stores "35".
     */
    var volume: Int
        get() = volumeReceive.toIntOrNull() ?: 0
        set(value) {
            volumeReceive = value.toString()
        }

    /**
     * Only state "1" counts as playing, so an empty or unknown state reads as not playing.
     */
    val isPlay: Boolean
        get() = "1" == state

    fun close() {
        state = "2"
    }
}
