package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity

class MusicSplitFormatter(val music: String) : (AutomationSelectEntity) -> CharSequence {
    override fun invoke(entity: AutomationSelectEntity): CharSequence {
        val id = entity.id
        // A comma-separated id yields one "id:music" pair per part, joined by "@"
        return if (id.contains(",")) {
            // Example: id "1,2" with music "m" gives "1:m@2:m".
            id.split(",").joinToString("@", transform = MusicIdFormatter(music))
        } else {
            entity.id + ":${music}"
        }
    }
}
