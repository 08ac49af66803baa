/*
 * Formats a map entry as "key:firstId@1", using only the first entity in the entry's list.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

object TemplateEntryFormatter : (Map.Entry<String, List<AutomationSelectEntity>>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, List<AutomationSelectEntity>>): CharSequence {
        // The list must not be empty, because element 0 is read without any check.
        return "${entry.key}:${entry.value[0].id}@1"
    }

}
