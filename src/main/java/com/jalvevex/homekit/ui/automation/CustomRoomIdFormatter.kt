/*
 * Formats an entity as "roomId:id"; for example, room "2" and id "7" give "2:7".
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

object CustomRoomIdFormatter : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        return "${entity.roomId}:${entity.id}"
    }
}
