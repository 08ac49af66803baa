/*
 * Holds a name and a level, both defaulting to empty strings.
 */
package com.jalvevex.homekit.bean

data class AutoEditItem(var name: String = "", var level : String = "") {
}
