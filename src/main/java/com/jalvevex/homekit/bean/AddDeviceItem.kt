/*
 * Holds the form state for adding a device or alias and flattens it into one comma-separated
 * string through data. The read and write lists each start with one empty entry, and their
 * non-blank codes are joined with "@". hasEmptyInfoNewAlias reports whether any required field is
 * still empty.
 */
package com.jalvevex.homekit.bean

data class AddDeviceItem(
    var deviceAddress: String = "",
    var type: String = "", // 主类型
    var subType: String = "", // 子类型
    var registerAddress: String = "0", // 寄存器地址
    var writeList: ArrayList<DeviceDode> = arrayListOf(DeviceDode()),
    var readList: ArrayList<DeviceDode> = arrayListOf(DeviceDode()),
    var association: String = "0",
    var ctrlID: String,
    var addressName: String = "",
    var newAlaisName: Boolean = false,  // 是否是新增别名
    val time: Long = System.currentTimeMillis()
) {
    data class DeviceDode(
        var code: String = "",
    )

    // 检查是否所有都填写完整
    fun hasEmptyInfoNewAlias(): Boolean {
        /**
         * Write codes and name go unchecked, since writeCode falls back to "0".
         */
        return deviceAddress.isEmpty() || type.isEmpty() || subType.isEmpty() || registerAddress.isEmpty() ||
                getReadCode().isEmpty() || association.isEmpty() || ctrlID.isEmpty()
    }

    fun getReadCode(): String {
        // For codes ["01", " ", "02"] the result is "01@02": blank entries are skipped, so no
        // separator is doubled. If every entry is blank, the result is "".
        var readCode = ""
        readList.forEach {
            if (it.code.isNotBlank()) {
                if (readCode.isNotEmpty()) {
                    readCode += "@"
                }
                readCode += it.code
            }
        }
        return readCode
    }

    val writeCode: String get() {
        var writeCode = ""
        writeList.forEach {
            if (it.code.isNotBlank()) {
                if (writeCode.isNotEmpty()) {
                    writeCode += "@"
                }
                writeCode += it.code
            }
        }
        // When every write code is blank, "0" is used, so this field is never empty in data.
        if (writeCode.isEmpty()) {
            writeCode = "0"
        }
        return writeCode
    }

    val data: String get() {
        // Eight fields in a fixed order, for example "A1,1,2,0,0,01@02,0,c1"; addressName,
        // newAlaisName and time are left out.
        return "${deviceAddress},$type,${subType},${registerAddress},${writeCode},${getReadCode()},$association,${ctrlID}"
    }
}
