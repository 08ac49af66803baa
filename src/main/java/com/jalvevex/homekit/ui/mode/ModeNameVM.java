/*
 * Empty view model that adds nothing beyond BaseViewModel.
 */
package com.jalvevex.homekit.ui.mode;

import com.jalvevex.homekit.ui.base.BaseViewModel;

public final class ModeNameVM extends BaseViewModel {
}
