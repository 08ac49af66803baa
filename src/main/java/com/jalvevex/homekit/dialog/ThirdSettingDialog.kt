/*
 * Renders a JSON string as an expandable tree in a bottom dialog. getChildList and getChildListArr
 * call each other to turn objects and arrays into CtrSecondBean nodes carrying key, children,
 * depth and path prefix. A tap on a parent node toggles it. A tap on a leaf stores path plus key
 * as the builder's custom data and runs onRightClick.
 */
package com.jalvevex.homekit.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.NodeAdapter
import com.jalvevex.homekit.bean.CtrSecondBean
import com.jalvevex.homekit.utils.XLinearLayoutManager
import org.json.JSONArray
import org.json.JSONObject

class ThirdSettingDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): ThirdSettingDialog {

            return ThirdSettingDialog()
                .apply { arguments = bundleOf("key_builder" to builder) }
        }
    }

    override fun convertView(view: View) {
        super.convertView(view)
        // setJson must be called before the dialog shows; for an object root, setJsonPosition must
        // be called too, or the lateinit read throws.
        val mBuilder = mBuilder as Builder
        val json = mBuilder.getJson()
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = XLinearLayoutManager(requireContext())
        val adapter = NodeAdapter()

        // The root type is chosen by the first character only. Text with leading whitespace, or
        // anything else, leaves the list empty.
        if (json.startsWith("{")) {
            adapter.submitList(
                getChildList(
                    json,
                    0,
                    ":${mBuilder.getJsonPosition()}-"
                )
            )
        } else if (json.startsWith("[")) {
            adapter.submitList(
                getChildListArr(
                    json,
                    0,
                    ":",
                )
            )
        }

        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as CtrSecondBean
            // An empty object or array yields an empty child list, so that node acts as a
            // selectable leaf rather than expanding.
            if (item.childNode.isNullOrEmpty()) {
                val name = item.path + item.key
                mBuilder.setCustomData(listOf(name))
                onRightClick()
            } else {
                adapter.expandOrCollapse(position)
            }
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    // Object keys are joined with "-", array indexes with ":"
    private fun getChildList(json: String, level: Int, path: String): ArrayList<CtrSecondBean> {
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        val list = arrayListOf<CtrSecondBean>()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested objects and arrays are found by their type and passed on as JSON text.
            // Each node keeps its parent's path; children go one level deeper.
            val raw = jsonObject.get(key)
            // Nested values are re-serialized here and parsed again by the recursive call.
            val value = raw.toString()
            if (raw is JSONObject) {
                val childList = getChildList(value, level + 1, "$path$key-").toMutableList()
                list.add(CtrSecondBean(key, childList, level, path))
            } else if (raw is JSONArray) {
                val childList = getChildListArr(value, level + 1, "$path$key:").toMutableList()
                list.add(CtrSecondBean(key, childList, level, path))
            } else {
                // Scalars, including JSON null, become leaves with no child list.
                list.add(CtrSecondBean(key, null, level, path))
            }
        }
        return list
    }

    private fun getChildListArr(json: String, level: Int, path: String): ArrayList<CtrSecondBean> {
        val jsonArr = JSONArray(json)
        val list = arrayListOf<CtrSecondBean>()
        // Elements are keyed by their index: for [{"x":1}], node "0" has path ":" and its child x
        // has path ":0-".
        for (i in 0 until jsonArr.length()) {
            val raw = jsonArr.get(i)
            val value = raw.toString()
            if (raw is JSONObject) {
                val childList = getChildList(value, level + 1, "$path$i-").toMutableList()
                list.add(CtrSecondBean(i.toString(), childList, level, path))
            } else if (raw is JSONArray) {
                val childList = getChildListArr(value, level + 1, "$path$i:").toMutableList()
                list.add(CtrSecondBean(i.toString(), childList, level, path))
            } else {
                list.add(CtrSecondBean(i.toString(), null, level, path))
            }
        }
        return list
    }

    class Builder : BaseDialog.Builder<Builder>() {
        /**
         * Reading either field before it is set throws UninitializedPropertyAccessException.
         */
        private lateinit var json: String
        private lateinit var jsonPosition: String

        init {
            // Every third-setting dialog starts with this layout, bottom gravity, slide animation
            // and light dim.
            setLayoutRes(R.layout.dialog_third_setting)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.1f)
        }

        fun getJson(): String {
            return json
        }

        fun getJsonPosition(): String {
            return jsonPosition
        }

        fun setJson(json: String): Builder {
            this.json = json
            return this
        }

        fun setJsonPosition(position: String): Builder {
            this.jsonPosition = position
            return this
        }

        override fun build(): ThirdSettingDialog {
            return newInstance(this)
        }
    }
}
