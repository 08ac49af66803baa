/*
 * Holds one scene, keeping its on/off state as status text read through open.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson accepts aliasID or sceneId, and aliasName or sceneName.
 */
data class SceneModel(

    @SerializedName(value = "aliasID", alternate = ["sceneId"])
    val sceneId: String = "",
    @SerializedName(value = "aliasName", alternate = ["sceneName"])

    val sceneName: String = "",
    var status: String = "",
    val icon: String = "",
    var define: List<String> = listOf(),
) : Serializable {

    companion object {
        const val TRUE = "True"
        const val FALSE = "False"
    }

    /**
     * The check ignores case, so an empty or any other status reads as closed.
     */
    var open: Boolean
        get() = status.equals(TRUE, true)
        set(value) {
            status = if (value) TRUE else FALSE
        }
}
