/*
 * Empty view model that adds nothing beyond BaseViewModel.
 */
package com.jalvevex.homekit.ui.setting;

import com.jalvevex.homekit.ui.base.BaseViewModel;

public final class PrivacyWebVM extends BaseViewModel {
}
