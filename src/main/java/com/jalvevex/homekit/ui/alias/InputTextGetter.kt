/*
 * Reads the text of an AliasDeviceInputView and yields null for any other view type.
 */
package com.jalvevex.homekit.ui.alias

import android.view.View
import com.jalvevex.homekit.view.AliasDeviceInputView

object InputTextGetter : (View) -> String? {
    override fun invoke(it: View): String? {
        return (it as? AliasDeviceInputView)?.getText()
    }
}
