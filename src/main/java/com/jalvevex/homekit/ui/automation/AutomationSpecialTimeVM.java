/*
 * Holds one AutomationDetail for a screen, reachable both as a public field and through a plain
 * getter and setter.
 */
package com.jalvevex.homekit.ui.automation;

import com.jalvevex.homekit.bean.AutomationDetail;
import com.jalvevex.homekit.ui.base.BaseViewModel;

public final class AutomationSpecialTimeVM extends BaseViewModel {
    /**
     * Null until a caller assigns it.
     */
    public AutomationDetail detailBean;

    public final AutomationDetail getDetailBean() {
        return detailBean;
    }

    public final void setDetailBean(AutomationDetail automationDetail) {
        detailBean = automationDetail;
    }
}
