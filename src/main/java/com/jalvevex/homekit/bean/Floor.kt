/*
 * Holds one floor as parsed by Gson, with its rooms, an on/off status and an image reference that
 * resolves to a cached file or a full URL. initDir must run before localFile is read, because it
 * sets the shared directory.
 */
package com.jalvevex.homekit.bean

import android.content.Context
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * 楼层
 */
data class Floor(
    @SerializedName("floor_name")
    var name: String = "",
    @SerializedName("name")
    var areaTag: String = "",
    val data: String = "",
    @SerializedName("floorStatus")
    var status: String = "",
    var savestatus: String = "",
    var time: String = "",
    var sort: String = "",
    @SerializedName("rooms")
    var roomList: List<Room> = emptyList(),
) : Serializable {
    val isOpen: Boolean get() {
        return status.equals("true", ignoreCase = true)
    }

    /**
     * Uses only the part after the last slash, so "img/f1.png" becomes f1.png.
     */
    val localFile: File get() = File(sLocalDir, data.substringAfterLast('/'))
    val localFilePath: String get() = localFile.absolutePath
    companion object {
        private var sLocalDir = ""
        private const val FLOOR_IMAGE_DIR = "floorImage"
        fun initDir(context: Context) {
            // Only the first call sets the directory, and later calls keep it.
            if (sLocalDir.isNotEmpty()) return
            sLocalDir = context.getExternalFilesDir(FLOOR_IMAGE_DIR)!!.absolutePath
        }
    }
    val imgUrl: String
        get() = when {
            data.isEmpty() -> data
            data.startsWith("http") -> data
            // Network types "0" and "2" use the local IP prefix, and any other type uses the
            // internet IP.
            SpUtils.netWorkType.equals("0")
                    || SpUtils.netWorkType.equals("2") -> SpUtils.localIP + data
            else -> SpUtils.internetIP + data
        }
}
