/*
 * Wraps one air-conditioner device, whose comma-separated state arrives in the "data" field
 * through Gson. getAir rebuilds that string with field 3 offset by 4000 and field 4 forced to 10.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

data class AirDevice(
    @SerializedName("data")
    var info: String = "",
    val id: String = ""
) {
    /**
     * 按逗号拆分 data：第 4 项加 4000，第 5 项固定为 10，其余原样拼接
     *
     * @return 转化后的空调状态，data 不含逗号时返回空串
     */
    fun getAir(): String {
        if (!info.contains(",")) {
            return ""
        }
        val split = info.split(",")
        val sb = StringBuffer()
        split.forEachIndexed { index, s ->
            if (index != 0) {
                when (index) {
                    3 -> {
                        sb.append(",")
                        // toInt throws if field 3 is not an integer. For example, "a,b,c,20,5"
                        // becomes "a,b,c,4020,10".
                        sb.append("${s.toInt() + 4000}")
                    }
                    4 -> {
                        sb.append(",")
                        sb.append("10")
                    }
                    else -> {
                        sb.append(",")
                        sb.append(s)
                    }
                }
            } else {
                // The first field gets no leading comma, so the output keeps the same field count
                // as the input.
                sb.append("$s")
            }
        }

        return sb.toString()
    }

}
