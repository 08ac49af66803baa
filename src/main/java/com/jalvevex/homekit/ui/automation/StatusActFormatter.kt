/*
 * Builds "==&status&act", so status "on" with act "1" gives "==&on&1".
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class StatusActFormatter(val act: String) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        return "==&${entity.status}&${act}"
    }
}
