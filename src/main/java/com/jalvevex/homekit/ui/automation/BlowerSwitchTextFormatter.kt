/*
 * Builds an "id:switchText" string for an entity, taking the switch text from getSwitchText called
 * with the activity as receiver.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class BlowerSwitchTextFormatter(val activity: AutomationSettingActivity) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        with(activity) {
            // For example, id "5" gives "5:" followed by whatever switch text the activity reports
            // for that entity.
            return "${entity.id}:${getSwitchText(entity)}"
        }
    }
}
