/*
 * Formats an entity as "roomId:id:sensorLevel"; for example, "2", "7" and "3" give "2:7:3".
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

object TemplateRoomIdLevelFormatter : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        return "${entity.roomId}:${entity.id}:${entity.sensorLevel}"
    }
}
