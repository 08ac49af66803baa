/*
 * Shows a top-anchored dialog listing houses and highlights the one whose rpiId equals the stored
 * SpUtils.rpiId. Builder carries an initial list and a refresh flag into the dialog's arguments.
 * convertView casts mBuilder back to Builder, wires the click handlers and shows that list at
 * once. When refresh is requested, the view model's houseList replaces it with only the houses
 * that have a stored token, or clears the user and opens login if it is empty. Clicks are reported
 * through OnHouseSelectListener to the host activity, or else to the parent fragment.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.databinding.DialogHouseSelectBinding
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.view.HouseSelectBackground

class HouseSelectDialog : BaseDialog() {

    /**
     * The dialog keeps no reference to a listener; it casts the activity, then the parent
     * fragment, at each click.
     */
    interface OnHouseSelectListener {
        fun onHouseSelect(house: House)
        fun onAddressTypeChanged()
    }

    class Builder : BaseDialog.Builder<Builder>() {
        init {
            setLayoutRes(R.layout.dialog_house_select)
                .setGravity(Gravity.TOP)
                .setDimAmount(0.1f)
        }

        private var houseList: List<House> = listOf()
        /**
         * Defaults to true, so the dialog requests a fresh list unless setRefresh(false) is
         * called.
         */
        private var needRefresh: Boolean = true

        fun getHouseList() = houseList

        fun getNeedRefresh() = needRefresh

        fun setHouseList(houseList: List<House>): Builder {
            this.houseList = houseList
            return this
        }

        fun setRefresh(needRefresh: Boolean): Builder {
            this.needRefresh = needRefresh
            return this
        }

        override fun build(): HouseSelectDialog {
            return newInstance(this)
        }
    }

    class Adapter :
        BaseQuickAdapter<House, QuickViewHolder>() {

        private var mSelectTextColor = "#45C4A4".toColorInt()
        private val mNormalTextColor = "#999999".toColorInt()
        /**
         * Row drawn as selected; only submitList changes it, and it starts at 0.
         */
        private var mSelectPosition = 0

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.dialog_item_house_select, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: House?) {
            if (item == null) {
                return
            }
            // Recomputed on every bind, so the colour follows the edition flag at the next rebind.
            mSelectTextColor = if (SpUtils.isIndustrialEdition()) {
                Utils.getColorFromResources(R.color.blue_200)
            } else {
                "#45C4A4".toColorInt()
            }
            // Only the selected row shows the status label, with text picked by
            // SpUtils.netWorkType "0" to "3"; any other value leaves the text as it was.
            if (mSelectPosition == holder.layoutPosition) {
                holder.setVisible(R.id.tvStatus, true)
                when (SpUtils.netWorkType) {
                    "0" -> {
                        holder.setText(R.id.tvStatus, "自动(内网)")
                    }

                    "1" -> {
                        holder.setText(R.id.tvStatus, "自动(公网)")
                    }

                    "2" -> {
                        holder.setText(R.id.tvStatus, "内网")
                    }

                    "3" -> {
                        holder.setText(R.id.tvStatus, "公网")
                    }

                    else -> {
                    }
                }
            } else {
                holder.setVisible(R.id.tvStatus, false)
            }
            holder.setText(R.id.tv, item.name) // 设置内容
            holder.setTextColor(
                R.id.tv,
                if (mSelectPosition == holder.layoutPosition) mSelectTextColor else mNormalTextColor
            )
            holder.setTextColor(
                R.id.tvStatus,
                if (mSelectPosition == holder.layoutPosition) mSelectTextColor else mNormalTextColor
            )
            val textView = holder.getView<TextView>(R.id.tv)
            textView.typeface =
                if (mSelectPosition == holder.layoutPosition) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Hides the divider on the last row; with 3 items, rows 0 and 1 show it and row 2 does
            // not.
            holder.setVisible(R.id.view_line, holder.layoutPosition != itemCount - 1)
        }

        override fun submitList(list: List<House>?) {
            // indexOfFirst gives -1 when no house matches the stored rpiId, so no row is
            // highlighted; a null list gives 0.
            mSelectPosition = list?.indexOfFirst { it.rpiId == SpUtils.rpiId } ?: 0
            super.submitList(list)
        }

    }

    companion object {
        fun newInstance(builder: Builder): HouseSelectDialog {
            val dialog = HouseSelectDialog()
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }

    val model: HouseSelectVM by viewModels()

    private var _binding: DialogHouseSelectBinding? = null
    /**
     * Valid only between convertView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    val binding: DialogHouseSelectBinding get() = _binding!!

    private val mAdapter = Adapter()

    override fun convertView(view: View) {
        super.convertView(view)
        val builder = mBuilder as Builder
        _binding = DialogHouseSelectBinding.bind(view)

        binding.mRecyclerView.background = HouseSelectBackground()
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items[position]
            // The activity wins over the parent fragment; if neither implements the interface, the
            // click only dismisses.
            var listener: OnHouseSelectListener? = (activity as? OnHouseSelectListener)
            if (listener == null) {
                listener = (parentFragment as? OnHouseSelectListener)
            }
            listener?.onHouseSelect(item)
            dismiss()
        }
        mAdapter.addOnItemChildClickListener(R.id.tvStatus) { adapter, view, position ->
            SpUtils.changeAddressType()
            var listener: OnHouseSelectListener? = (activity as? OnHouseSelectListener)
            if (listener == null) {
                listener = (parentFragment as? OnHouseSelectListener)
            }
            listener?.onAddressTypeChanged()
            mAdapter.notifyDataSetChanged()
        }
        // Shows the builder's list before any network result arrives.
        mAdapter.submitList(builder.getHouseList())
        binding.mRecyclerView.adapter = mAdapter

        model.houseList.observe(this) {
            // An empty list from the server clears the stored user, opens login and closes the
            // dialog.
            if (it.isEmpty()) {
                SpUtils.clearUser()
                LoginActivity.start(requireContext())
                dismiss()
                return@observe
            }
            // The full list is saved before filtering, so SpUtils still holds houses that have no
            // token.
            SpUtils.setHouseListData(it)
            //只保留有token的房屋
            val realHouseList = arrayListOf<House>()
            it.forEach {
                val token = SpUtils.getTokenFromList(it.rpiId)
                // A house whose token lookup gives an empty string is dropped from the shown list.
                if (token.isNotEmpty()) {
                    realHouseList.add(it)
                }
            }
            setHouseList(realHouseList)
        }
        model.tokenError.observe(this) {
            // Token errors go to showTokenDialog instead of changing the list.
            showTokenDialog(it)
        }
        if (builder.getNeedRefresh()) {
            // With needRefresh false, only the builder's list is shown unless setHouseList is
            // called later.
            model.houseListRequest()
        }
    }

    /**
     * Passing through Adapter.submitList also recomputes which row is selected.
     */
    fun setHouseList(houseList: List<House>) {
        mAdapter.submitList(houseList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held after the view is gone.
        _binding = null
    }
}
