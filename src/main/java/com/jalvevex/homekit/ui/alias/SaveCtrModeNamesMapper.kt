/*
 * Returns a Mode's name unchanged, typed as a CharSequence.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object SaveCtrModeNamesMapper : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.name
    }
}
