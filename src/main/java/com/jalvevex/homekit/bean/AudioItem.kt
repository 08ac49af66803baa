/*
 * Holds an audio name and URL plus a mutable cached flag that starts false.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

class AudioItem(
    var name: String = "",
    var url: String = ""
): Serializable {
    var isCached: Boolean = false
}
