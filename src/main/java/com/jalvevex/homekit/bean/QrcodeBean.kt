/*
 * Mutable holder for a single url string, empty by default.
 */
package com.jalvevex.homekit.bean

class QrcodeBean(
    var url: String = ""
) {

}
