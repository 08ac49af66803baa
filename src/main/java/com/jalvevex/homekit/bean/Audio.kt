/*
 * A named audio entry with its URL. Both fields are mutable and default to empty.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

class Audio(
    var name: String = "",
    var url: String = ""
) :  Serializable
