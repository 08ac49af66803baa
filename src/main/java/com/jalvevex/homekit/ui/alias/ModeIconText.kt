/*
 * Hands back a mode's icon field unchanged as display text.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object ModeIconText : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.icon
    }
}
