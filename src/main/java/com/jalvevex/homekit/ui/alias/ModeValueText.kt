/*
 * Hands back a mode's value field unchanged as display text.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object ModeValueText : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.value
    }
}
