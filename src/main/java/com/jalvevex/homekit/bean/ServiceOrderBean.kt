/*
 * Immutable value wrapping a single cmd string that defaults to empty.
 */
package com.jalvevex.homekit.bean

data class ServiceOrderBean(val cmd: String="")
