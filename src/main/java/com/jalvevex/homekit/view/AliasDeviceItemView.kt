/*
 * Shows a header and eight read-only text fields describing a Device, fills them all at once or
 * four of them one by one, and reads them back as one comma-joined string. The views sit in a
 * fixed-order array, so the setters use indices 3 to 6 (register address, write, read,
 * association), and these indices must match that array.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device

class AliasDeviceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val mTvHeader: TextView
    private val mTextViews: Array<TextView>

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_alias_device_item, this)
        mTvHeader = findViewById(R.id.tv_header)
        // This order sets every index used below; the first three entries are filled only through
        // setItemText.
        mTextViews = arrayOf(
                findViewById(R.id.tvDeviceAddress),
                findViewById(R.id.tvDeviceMainCate),
                findViewById(R.id.tvDeviceSubCate),
                findViewById(R.id.et_register_address),
                findViewById(R.id.et_write),
                findViewById(R.id.et_read),
                findViewById(R.id.et_association),
                findViewById(R.id.tvController)
        )
    }

    fun setHeaderText(text: String) {
        mTvHeader.text = text
    }

    fun setItemText(device: Device) {
        // Values are paired with mTextViews by position, so this list must keep eight entries in
        // the array's order.
        val list = listOf(device.deviceAddress, device.type, device.childType, device.registerAddress,
                device.write, device.read, device.association, device.controller)
        mTextViews.forEachIndexed { index, textView ->
            textView.text = list[index]
        }
    }

    fun setRegisterAddress(registerAddress: String) {
        mTextViews[3].text = registerAddress
    }

    fun setWrite(write: String) {
        mTextViews[4].text = write
    }

    fun setRead(read: String) {
        mTextViews[5].text = read
    }

    fun setAssociation(association: String) {
        mTextViews[6].text = association
    }

    fun getText(): String {
        val list = mTextViews.map { it.text.toString() }
        // One empty view makes the result empty; otherwise all eight texts are joined in array
        // order, such as "a,b,c,d,e,f,g,h".
        return if (list.any { it.isEmpty() }) "" else list.joinToString(",")
    }
}
