/*
 * Groups AutomationSelectEntity items under a room name; the list sits in the body, so equals,
 * hashCode and copy ignore it.
 */
package com.jalvevex.homekit.bean

import java.util.ArrayList

data class AutoEditRoom(var name: String = "") {
    val list = ArrayList<AutomationSelectEntity>()
}
