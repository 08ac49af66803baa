/*
 * Returns a new AutomationSettingSelectAdapter on each call, so no two callers share an adapter
 * instance.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.adapter.AutomationSettingSelectAdapter

object NewSelectAdapterProvider : () -> AutomationSettingSelectAdapter{
    override fun invoke(): AutomationSettingSelectAdapter {
        return AutomationSettingSelectAdapter()
    }
}
