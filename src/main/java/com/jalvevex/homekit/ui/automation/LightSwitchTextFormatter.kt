/*
 * Formats an entity as "id:switchText", with the switch text taken from the activity's
 * getSwitchText.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class LightSwitchTextFormatter(val activity: AutomationSettingActivity) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        with(activity) {
            // For example, id "9" gives "9:" followed by that entity's switch text.
            return "${entity.id}:${getSwitchText(entity)}"
        }
    }
}
