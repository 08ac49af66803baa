/*
 * Models one device whose status text is read two ways: lights treat True or 1 as on, and other
 * categories treat any number above zero as on.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

/**
 * 灯类
 */
data class LightBean(val alias_id : String = "",
                     val alias_name : String = "",
                     val cate: Int = 0,
                     var status : String = "",
                     val linkquality: String = "-1",
                     val battery: String = "-1",
                     val online: String = "") : Serializable {
    /**
     * A light at True or 1 becomes False and any other light status becomes True; other devices go
     * from 40 to 0, and from 0 or non-numeric text to 100.
     */
    fun changeStatus(){
        if(isLight()) {
            status =
                if (status == "True"
                    || status == "1"
                )
                    "False" else "True"
        }else{
            // 其他设备在 0 和 100 之间切换
            status = if(status.toIntOrNull()?: 0 > 0) "0" else "100"
        }
    }

    /**
     * Uses the same rules changeStatus writes by, so each toggle flips this value.
     */
    val isOpen : Boolean get() {
        return when{
            isLight() ->  (status == "True" || status == "1")
            else -> (status.toIntOrNull() ?: 0 > 0)
        }
    }

    fun isLight(): Boolean {
        // Only category 1 counts as a light.
        return "$cate" == "1"
    }
}
