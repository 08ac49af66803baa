/*
 * Pairs an SID with a device key, both defaulting to empty strings.
 */
package com.jalvevex.homekit.bean

data class KeyResponse(val SID : String = "", val deviceKEY: String = "")
