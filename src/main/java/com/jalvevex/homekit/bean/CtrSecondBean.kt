/*
 * Recursive tree node where null childNode means no children; isExpanded starts true and stays
 * outside equals and copy.
 */
package com.jalvevex.homekit.bean

data class CtrSecondBean(val key: String="", val childNode: List<CtrSecondBean>?=null, val left: Int=0, val path: String="", val endValue: String=""){
   var isExpanded = true
}
