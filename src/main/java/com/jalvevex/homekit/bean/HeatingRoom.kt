/*
 * Describes one room in the heating list, with its devices and its on/off status.
 */
package com.jalvevex.homekit.bean

data class HeatingRoom(
    val alias_id: String="",
    val cate: String="",
    val device: List<HeatingDevice> = mutableListOf(),
    val room_id: String="",
    val room_name: String="",
    var status: String="",//该字段为房间状态，开关
    val itemType: Int = TYPE_CONTENT
) {
    /**
     * itemType picks the row kind: -1 for head, 0 for content, 1 for detailed content.
     */
    companion object {
        const val TYPE_CONTENT = 0
        const val TYPE_HEAD = -1
        const val TYPE_CONTENT_DETAILES = 1
    }
    var parentPosition = 0
    var addNumber = 1
    var isleft = true
}
