/*
 * Appends ":music" to an id, so id "3" with music "rain" gives "3:rain".
 */
package com.jalvevex.homekit.ui.automation

class MusicIdFormatter(val music: String) : (String) -> CharSequence {
    override fun invoke(id: String): CharSequence {
        return id + ":${music}"
    }

}
