/*
 * Holds a scene's icon, id, name and value together with its alias entries. Every field defaults
 * to empty, and both classes are Serializable.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class AliasDetailSceneModel(
    val alias:List<Alia> = emptyList(),
    val icon: String="",
    val id: String="",
    val name: String="",
    val value: String=""
):Serializable{
    data class Alia(
        val cate: String="",
        val id: String="",
        val name: String="",
        val value: String=""
    ):Serializable
}
