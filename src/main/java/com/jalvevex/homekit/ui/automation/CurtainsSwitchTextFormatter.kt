/*
 * Joins an entity's id and its switch text with a colon, such as "4:" plus the text from
 * getSwitchText.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class CurtainsSwitchTextFormatter(val activity: AutomationSettingActivity) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        // The switch text is resolved with the activity as receiver, so it depends on that
        // activity's state.
        with(activity) {
            return "${entity.id}:${getSwitchText(entity)}"
        }
    }
}
