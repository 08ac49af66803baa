/*
 * Formats an item as "id:switchText", where the switch text comes from getSwitchText called with
 * the activity as receiver.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class TemplateTextFormatter(val activity: AutomationSettingActivity) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(item: AutomationSelectEntity): CharSequence {
        with(activity) {
            return "${item.id}:${getSwitchText(item)}"
        }
    }
}
