/*
 * Shows a header and four editable fields, fills them from a Device or one field at a time, and
 * reads them back singly or as one comma-joined string. The fields sit in a fixed-order array, so
 * the indices used by the setters and getters (0 register address, 1 write, 2 read, 3 association)
 * must match that array.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device

class AliasDeviceInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val mTvHeader: TextView
    private val mEditTexts: Array<EditText>

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_alias_device_input, this)
        mTvHeader = findViewById(R.id.tv_header)
        // This order sets the index that every setter and getter below relies on, so adding or
        // moving a field means updating all of them.
        mEditTexts = arrayOf(
                findViewById(R.id.et_register_address),
                findViewById(R.id.et_write),
                findViewById(R.id.et_read),
                findViewById(R.id.et_association)
        )
    }

    fun setHeaderText(text: String) {
        mTvHeader.text = text
    }

    fun setItemText(device: Device) {
        // Each value is paired with the field at the same index, so this list must keep the same
        // four entries in the same order as mEditTexts.
        val list = listOf(device.registerAddress, device.write, device.read, device.association)
        mEditTexts.forEachIndexed { index, textView ->
            textView.setText(list[index])
        }
    }

    fun setRegisterAddress(registerAddress: String) {
        mEditTexts[0].setText(registerAddress)
    }

    fun setWrite(write: String) {
        mEditTexts[1].setText(write)
    }

    fun setRead(read: String) {
        mEditTexts[2].setText(read)
    }

    fun setAssociation(association: String) {
        mEditTexts[3].setText(association)
    }

    fun getItemRegisterAddress(): String = mEditTexts[0].text.toString()

    /**
     * The write field is the row's data.
     */
    fun getItemData(): String = mEditTexts[1].text.toString()

    fun getItemAssociation(): String = mEditTexts[3].text.toString()

    fun getText(): String {
        val list = mEditTexts.map { it.text.toString() }
        // Any blank field makes the whole result empty; otherwise fields 1, W, R, A give
        // "1,W,R,A".
        return if (list.any { it.isEmpty() }) "" else list.joinToString(",")
    }
}
