/*
 * Holds one scene definition; every field has a default, type being 0.
 */
package com.jalvevex.homekit.bean

data class SceneBean(
    val content: String = "",
    val define_id: String = "",
    val title: String = "",
    val type: Int = 0
)
