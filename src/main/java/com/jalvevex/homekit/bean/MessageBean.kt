/*
 * Message record whose read flag and expand state can change after creation.
 */
package com.jalvevex.homekit.bean

data class MessageBean(
    val create_time: String = "",//1582600923000
    val message_detail: String = "",
    val message_id: String = "",
    var message_read:Int = 0,//0：未读，1：已读
    val message_title: String = "",
    val touch_id:String = "",//点击id(例如红外探测器传值devie_id ,用于客户端点击跳转到对应界面turn_to_id=1001 红外探测器 ,用于客户端点击跳转到对应界面)
    val type:Int = 0//信息类型 0：文字消息，1：控制燃气器，2：安防布防，3：安防撤防，4：燃气泄漏，5：所有电器关闭，6：设备告警，7：惊异闯入，8：门锁告警，9：门锁开门警告,10:举报消息
){
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isExpand = false
}
