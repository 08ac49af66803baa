/*
 * Room row whose itemType picks a head or content layout; the status text sets the open state, and
 * parentPosition and addNumber stay outside equals and copy.
 */
package com.jalvevex.homekit.bean

data class CurtainsRoom(
    val alias_id: String="",
    val cate: String="",
    val curtain_time: Int=0,
    val device: List<CurtainsDevice> = emptyList(),
    val room_id: String="",
    val room_name: String="",
    var status: String="",//房间打开状态 True或1是开，否则是关
    val itemType: Int = TYPE_CONTENT,//itemType Head or Detail
){
    var parentPosition = 0
    var addNumber: Int = 1
    /**
     * Open becomes "False", anything else "True", so "1" turns into "False" and "" into "True".
     */
    fun changeStatus(){
        status = if (status.equals("True") || status.equals("1")){
            "False"
        }else{
            "True"
        }
    }

    /**
     * Matches the case-sensitive "True" or "1" only, so "true" reads as closed.
     */
    val isOpen: Boolean get() {
        return status.equals("True") || status.equals("1")
    }

    companion object {
        const val TYPE_HEAD     = -1//头条目
        const val TYPE_CONTENT = 0//窗帘信息
        const val TYPE_CONTENT_DETAILES = 1//窗帘详细信息
    }
}
