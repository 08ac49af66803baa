/*
 * Formats an entity as "roomId:id"; for example, room "3" and id "8" give "3:8".
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

object TemplateRoomIdFormatter : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        return "${entity.roomId}:${entity.id}"
    }
}
