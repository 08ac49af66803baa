/*
 * Hands back a mode's name field unchanged as display text.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object ModeNameText : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.name
    }
}
