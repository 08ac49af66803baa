// Stand-in for the XPopup library's listener interfaces (fun interfaces, so Kotlin lambdas
// convert): confirm and cancel buttons of asConfirm, a picked row of asBottomList.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}
