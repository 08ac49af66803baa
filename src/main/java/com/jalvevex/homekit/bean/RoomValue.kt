/*
 * Pairs a room's id and name with a uac's.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class RoomValue(val room_id: String, val room_name: String, val uac_id :String, val uac_name :String) : Serializable
