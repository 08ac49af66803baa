/*
 * Holds the template and custom automation lists from the server, read under the "auto" and
 * "define" keys, and flattens them into a single list for display.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class AutomationTotal(@SerializedName("auto") var templateList: List<Automation> = listOf(), // 模板自动化
                           @SerializedName("define") var customList: List<Automation> = listOf() // 自定义自动化
) : Serializable {

    /**
     * Builds a fresh list on each call, with a header before each non-empty section and empty
     * sections left out. Example: two templates and no custom rules give [TEMPLATE_SUBTITLE, t1,
     * t2].
     */
    fun getAllList() : List<Automation> {
        return ArrayList<Automation>().apply {
            if (templateList.isNotEmpty()) {
                add(Automation.TEMPLATE_SUBTITLE)
                addAll(templateList)
            }
            if (customList.isNotEmpty()) {
                add(Automation.CUSTOM_SUBTITLE)
                addAll(customList)
            }
        }
    }



}
