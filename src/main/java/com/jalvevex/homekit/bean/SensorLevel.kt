/*
 * Serializable id, type and name triple, each mutable and empty by default.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class SensorLevel(
    var id:String="",
    var type:String="",
    var name:String=""
):java.io.Serializable
