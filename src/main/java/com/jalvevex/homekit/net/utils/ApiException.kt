/*
 * Throwable carrying a numeric error code that ExceptionUtil branches on.
 */
package com.jalvevex.homekit.net.utils

class ApiException(val errorCode: Int, val msg: String) : Throwable(msg)
