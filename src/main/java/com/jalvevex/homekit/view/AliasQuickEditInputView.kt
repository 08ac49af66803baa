/*
 * Provides an editable row with a name label, a delete button and three input fields, and exposes
 * their contents to the code that hosts it. The host sets the name, decides whether delete shows
 * and supplies its click handler. It then reads the three inputs through getText and the label for
 * each position through getType.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setVisible

class AliasQuickEditInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The three labels follow the same order as the values getText returns, so index i of both
     * refers to the same input.
     */
    private val mHintList = arrayOf(Utils.getStringFromResources(R.string.alias_quick_edit_ip),
        Utils.getStringFromResources(R.string.alias_quick_edit_address),
        Utils.getStringFromResources(R.string.alias_quick_edit_register)
    )
    private val mTvName: TextView
    private val mTvDelete: TextView
    private val mEtIp: EditText
    private val mEtAddress: EditText
    private val mEtRegister: EditText

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.plan_edit_item_bg)
        View.inflate(context, R.layout.layout_alias_quick_input_view, this)
        mTvName = findViewById(R.id.tv_name)
        mTvDelete = findViewById(R.id.tv_delete)
        mEtIp = findViewById(R.id.et_ip)
        mEtAddress = findViewById(R.id.et_address)
        mEtRegister = findViewById(R.id.et_register)
    }

    fun setDeleteClickListener(listener: (View) -> Unit) {
        mTvDelete.setOnClickListener(listener)
    }

    fun setShowDelete(show: Boolean) {
        mTvDelete.setVisible(show)
    }

    fun setName(name: String) {
        mTvName.text = name
    }

    fun getName(): String {
        return mTvName.getTextString()
    }

    /**
     * No empty check is done here, unlike the other input views; blank fields come back as they
     * are.
     */
    fun getText(): Array<String> {
        return arrayOf(mEtIp.getTextString(), mEtAddress.getTextString(), mEtRegister.getTextString())
    }
    /**
     * Valid indices are 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
     */
    fun getType(index: Int): String {
        return mHintList[index]
    }
}
