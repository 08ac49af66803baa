/*
 * Narrows a View to AliasDeviceItemView, returning null instead of throwing when the type differs.
 */
package com.jalvevex.homekit.ui.alias

import android.view.View
import com.jalvevex.homekit.view.AliasDeviceItemView

object ItemViewCast : (View) -> AliasDeviceItemView? {
    override fun invoke(it: View): AliasDeviceItemView? {
        return it as? AliasDeviceItemView
    }
}
