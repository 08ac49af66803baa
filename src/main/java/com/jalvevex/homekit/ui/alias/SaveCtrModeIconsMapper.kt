/*
 * Returns a Mode's icon unchanged, typed as a CharSequence.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object SaveCtrModeIconsMapper : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.icon
    }
}
