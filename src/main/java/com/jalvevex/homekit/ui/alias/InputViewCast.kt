/*
 * Narrows a View to AliasDeviceInputView, returning null instead of throwing when the type
 * differs.
 */
package com.jalvevex.homekit.ui.alias

import android.view.View
import com.jalvevex.homekit.view.AliasDeviceInputView

object InputViewCast : (View) -> AliasDeviceInputView? {
    override fun invoke(it: View): AliasDeviceInputView? {
        return it as? AliasDeviceInputView
    }
}
