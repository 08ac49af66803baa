/*
 * Draws a fixed text in the progress circle in place of a percentage.
 */
package com.jalvevex.homekit.view

import com.dinuscxj.progressbar.CircleProgressBar

class BatteryProgressFormatter(linkquality: String) : CircleProgressBar.ProgressFormatter {
    var mLinkquality: String

    init {
        mLinkquality = linkquality
    }
    /**
     * Ignores progress and max and returns mLinkquality.
     */
    override fun format(progress: Int, max: Int): CharSequence {
        return mLinkquality
    }
}
