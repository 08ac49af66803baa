/*
 * Formats an entity as its id, a colon and the switch text that getSwitchText gives for it on the
 * activity.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class SpraySwitchTextFormatter(val activity: AutomationSettingActivity) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        with(activity) {
            // For example, id "6" gives "6:" followed by that entity's switch text.
            return "${entity.id}:${getSwitchText(entity)}"
        }
    }
}
