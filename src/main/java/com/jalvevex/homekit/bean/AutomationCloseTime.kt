/*
 * A Serializable pair of id and content, both defaulting to empty strings.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class AutomationCloseTime(var id: String = "",var content: String = "") : Serializable {
}
