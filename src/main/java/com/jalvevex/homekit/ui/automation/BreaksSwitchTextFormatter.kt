/*
 * Formats an entity as its id, a colon and the switch text that the activity's getSwitchText
 * returns for it.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class BreaksSwitchTextFormatter(val activity: AutomationSettingActivity)  : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        with(activity) {
            // Because the call runs inside with(activity), getSwitchText is looked up with the
            // activity as its receiver.
            return "${entity.id}:${getSwitchText(entity)}"
        }
    }
}
