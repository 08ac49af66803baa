/*
 * Returns a Mode's value unchanged, typed as a CharSequence.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object SaveCtrModeParamMapper: (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.value
    }
}
