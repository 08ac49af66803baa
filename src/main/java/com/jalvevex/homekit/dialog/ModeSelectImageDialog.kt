/*
 * Shows a dialog with a six-column grid of 24 mode images and reports which one the user taps. The
 * caller sets the current index on Builder, and build() puts the builder into the fragment
 * arguments. convertView later reads it back as mBuilder and hands its index to Adapter, which
 * draws that cell with its selected drawable. Tapping a different cell passes its index to the
 * host activity, if the activity implements OnModeImageSelectListener, and then closes the dialog.
 * An item decoration draws light-grey 0.5dp lines between cells, but not along the outer edge of
 * the grid.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogModeSelectImageBinding
import com.jalvevex.homekit.utils.SpUtils
import java.io.Serializable

class ModeSelectImageDialog : BaseDialog() {

    companion object {
        /**
         * Each pair is (drawable when not selected, drawable when selected), and a pair's index is
         * the position passed to the listener. The list lives in the companion object, so every
         * dialog instance shares it and sees the changes made by the init block below.
         */
        val IMAGE_LIST = arrayListOf(
            R.drawable.mode_image_normal_img_1 to R.drawable.mode_image_select_img_1,
            R.drawable.mode_image_normal_img_2 to R.drawable.mode_image_select_img_2,
            R.drawable.mode_image_normal_img_3 to R.drawable.mode_image_select_img_3,
            R.drawable.mode_image_normal_img_4 to R.drawable.mode_image_select_img_4,
            R.drawable.mode_image_normal_img_5 to R.drawable.mode_image_select_img_5,
            R.drawable.mode_image_normal_img_6 to R.drawable.mode_image_select_img_6,
            R.drawable.mode_image_normal_img_7 to R.drawable.mode_image_select_img_7,
            R.drawable.mode_image_normal_img_8 to R.drawable.mode_image_select_img_8,
            R.drawable.mode_image_normal_img_9 to R.drawable.mode_image_select_img_9,
            R.drawable.mode_image_normal_img_10 to R.drawable.mode_image_select_img_10,
            R.drawable.mode_image_normal_img_11 to R.drawable.mode_image_select_img_11,
            R.drawable.mode_image_normal_img_12 to R.drawable.mode_image_select_img_12,
            R.drawable.mode_image_normal_img_13 to R.drawable.mode_image_select_img_13,
            R.drawable.mode_image_normal_img_14 to R.drawable.mode_image_select_img_14,
            R.drawable.mode_image_normal_img_15 to R.drawable.mode_image_select_img_15,
            R.drawable.mode_image_normal_img_16 to R.drawable.mode_image_select_img_16,
            R.drawable.mode_image_normal_img_17 to R.drawable.mode_image_select_img_17,
            R.drawable.mode_image_normal_img_18 to R.drawable.mode_image_select_img_18,
            R.drawable.mode_image_normal_img_19 to R.drawable.mode_image_select_img_19,
            R.drawable.mode_image_normal_img_20 to R.drawable.mode_image_select_img_20,
            R.drawable.mode_image_normal_img_21 to R.drawable.mode_image_select_img_21,
            R.drawable.mode_image_normal_img_22 to R.drawable.mode_image_select_img_22,
            R.drawable.mode_image_normal_img_23 to R.drawable.mode_image_select_img_23,
            R.drawable.mode_image_normal_img_24 to R.drawable.mode_image_select_img_24
        )

        /**
         * Runs once per process, when the companion is first used. When the industrial-edition
         * flag is set, only the selected drawables are swapped for their _ie variants. A change to
         * the flag after that first use has no effect, and the fixed indices 0 to 23 require the
         * list to hold at least 24 entries.
         */
        init {
            val industrialEdition = SpUtils.isIndustrialEdition()
            if(industrialEdition){
                IMAGE_LIST.apply {
                    set(0, R.drawable.mode_image_normal_img_1 to R.drawable.mode_image_select_img_1_ie)
                    set(1, R.drawable.mode_image_normal_img_2 to R.drawable.mode_image_select_img_2_ie)
                    set(2, R.drawable.mode_image_normal_img_3 to R.drawable.mode_image_select_img_3_ie)
                    set(3, R.drawable.mode_image_normal_img_4 to R.drawable.mode_image_select_img_4_ie)
                    set(4,  R.drawable.mode_image_normal_img_5 to R.drawable.mode_image_select_img_5_ie)
                    set(5, R.drawable.mode_image_normal_img_6 to R.drawable.mode_image_select_img_6_ie)
                    set(6, R.drawable.mode_image_normal_img_7 to R.drawable.mode_image_select_img_7_ie)
                    set(7, R.drawable.mode_image_normal_img_8 to R.drawable.mode_image_select_img_8_ie)
                    set(8, R.drawable.mode_image_normal_img_9 to R.drawable.mode_image_select_img_9_ie)
                    set(9, R.drawable.mode_image_normal_img_10 to R.drawable.mode_image_select_img_10_ie)
                    set(10, R.drawable.mode_image_normal_img_11 to R.drawable.mode_image_select_img_11_ie)
                    set(11, R.drawable.mode_image_normal_img_12 to R.drawable.mode_image_select_img_12_ie)
                    set(12, R.drawable.mode_image_normal_img_13 to R.drawable.mode_image_select_img_13_ie)
                    set(13, R.drawable.mode_image_normal_img_14 to R.drawable.mode_image_select_img_14_ie)
                    set(14, R.drawable.mode_image_normal_img_15 to R.drawable.mode_image_select_img_15_ie)
                    set(15, R.drawable.mode_image_normal_img_16 to R.drawable.mode_image_select_img_16_ie)
                    set(16, R.drawable.mode_image_normal_img_17 to R.drawable.mode_image_select_img_17_ie)
                    set(17, R.drawable.mode_image_normal_img_18 to R.drawable.mode_image_select_img_18_ie)
                    set(18, R.drawable.mode_image_normal_img_19 to R.drawable.mode_image_select_img_19_ie)
                    set(19, R.drawable.mode_image_normal_img_20 to R.drawable.mode_image_select_img_20_ie)
                    set(20, R.drawable.mode_image_normal_img_21 to R.drawable.mode_image_select_img_21_ie)
                    set(21, R.drawable.mode_image_normal_img_22 to R.drawable.mode_image_select_img_22_ie)
                    set(22, R.drawable.mode_image_normal_img_23 to R.drawable.mode_image_select_img_23_ie)
                    set(23, R.drawable.mode_image_normal_img_24 to R.drawable.mode_image_select_img_24_ie)
                }
            }
        }

        /**
         * The builder travels in the arguments bundle under "key_builder". bundleOf stores it as a
         * Serializable, so Builder and every field it holds must stay serializable.
         */
        fun newInstance(builder: Builder): ModeSelectImageDialog {
            val dialog = ModeSelectImageDialog()
            val bundle = bundleOf("key_builder" to builder)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * The binding is non-null only between convertView and onDestroyView. getBinding() throws if
     * it is called outside that window.
     */
    private var _binding: DialogModeSelectImageBinding? = null

    fun getBinding() = _binding!!

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        /**
         * The default of 0 highlights the first image. No range check is made, so a value outside
         * 0 to 23 leaves every cell in its normal state.
         */
        private var selectPosition = 0
        fun getSelectPosition() = selectPosition
        fun setSelectPosition(selectPosition: Int): Builder {
            this.selectPosition = selectPosition
            return this
        }

        /**
         * These defaults are applied at construction, before any caller's setters, so later calls
         * on the builder can replace them.
         */
        init {
            this.setLayoutRes(R.layout.dialog_mode_select_image)
                .setDimAmount(0.5f)
                .setBottom()
        }

        override fun build(): ModeSelectImageDialog {
            return newInstance(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the dialog from holding on to a destroyed view
        // hierarchy.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)

        // Must run before anything else in this method, because every step below goes through
        // getBinding().
        _binding = DialogModeSelectImageBinding.bind(view)

        getBinding().mIvClose.setOnClickListener {
            dismiss()
        }

        // With 24 images and 6 spans, the grid has 4 rows.
        getBinding().mRvImage.layoutManager = GridLayoutManager(context, 6)
        getBinding().mRvImage.adapter =
            Adapter(IMAGE_LIST, (mBuilder as Builder).getSelectPosition()) {
                if (activity is OnModeImageSelectListener) {
                    (activity as OnModeImageSelectListener).onModeImageSelect(it)
                }
                dismiss()
            }
        // The fields of this decoration are computed once, when it is created. This is why the
        // layout manager and adapter have to be set above first, otherwise childCount and
        // spanCount would read 0 or fail.
        getBinding().mRvImage.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#EEEEEE")
            }
            // 0.5dp converted to pixels. At density 2 this gives 1px and an offset of 1. At
            // density 1.5 it gives 0.75px, which is drawn, but the offset from getDividerSize
            // truncates to 0.
            private val dividerSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.5f,
                    context!!.resources.displayMetrics
                )
            private val childCount = getBinding().mRvImage.adapter?.itemCount ?: 0
            private val spanCount =
                (getBinding().mRvImage.layoutManager as GridLayoutManager).spanCount

            // For each attached cell, draws a strip just outside every side that is not on the
            // grid boundary. Neighbouring cells draw their shared strip twice, in the same colour.
            // A layout position of -1 (no position assigned) is skipped.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                parent.forEach {
                    val layoutParams = it.layoutParams as RecyclerView.LayoutParams
                    val position = layoutParams.viewLayoutPosition
                    if (position == -1) return@forEach
                    // left
                    if (!isStart(position)) {
                        c.drawRect(
                            it.left - dividerSize,
                            it.top.toFloat(),
                            it.left.toFloat(),
                            it.bottom.toFloat(),
                            paint
                        )
                    }
                    // top
                    if (!isTop(position)) {
                        c.drawRect(
                            it.left.toFloat(),
                            it.top - dividerSize,
                            it.right.toFloat(),
                            it.top.toFloat(),
                            paint
                        )
                    }
                    // right
                    if (!isEnd(position)) {
                        c.drawRect(
                            it.right.toFloat(),
                            it.top.toFloat(),
                            it.right + dividerSize,
                            it.bottom.toFloat(),
                            paint
                        )
                    }
                    // bottom
                    if (!isBottom(position)) {
                        c.drawRect(
                            it.left.toFloat(),
                            it.bottom.toFloat(),
                            it.right.toFloat(),
                            it.bottom + dividerSize,
                            paint
                        )
                    }
                }
            }

            // Reserves divider space on inner sides only. For position 7 with 6 spans and 24
            // items: 7 % 6 = 1 so not start, 7 >= 6 so not top, 1 != 5 so not end, and 7 < 18 so
            // not bottom. All four sides therefore get dividerSize.
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val holder = view.layoutParams as RecyclerView.LayoutParams
                val position = holder.viewLayoutPosition
                val left = getDividerSize(isStart(position))
                val top = getDividerSize(isTop(position))
                val right = getDividerSize(isEnd(position))
                val bottom = getDividerSize(isBottom(position))
                outRect.set(left, top, right, bottom)
            }

            private fun isStart(position: Int) = position % spanCount == 0
            private fun isTop(position: Int) = position < spanCount
            private fun isEnd(position: Int) = (position % spanCount) == (spanCount - 1)
            // The last row starts at (childCount / spanCount - 1) * spanCount, using integer
            // division. For 24 items and 6 spans this is (4 - 1) * 6 = 18, so positions 18 to 23
            // count as the bottom row.
            private fun isBottom(position: Int) =
                position >= (childCount / spanCount - 1) * spanCount

            // A side on the grid boundary gets a zero offset, and any inner side gets the
            // truncated pixel width.
            private fun getDividerSize(isSite: Boolean): Int {
                return if (isSite) 0 else dividerSize.toInt()
            }
        })
    }

    /**
     * The selected index is fixed for the life of the adapter. A click never updates it, because a
     * successful click closes the dialog.
     */
    class Adapter(
        list: ArrayList<Pair<Int, Int>>,
        private var mSelectPosition: Int,
        private val mListener: (Int) -> Unit
    ) : BaseQuickAdapter<Pair<Int, Int>, QuickViewHolder>(list),
        BaseQuickAdapter.OnItemClickListener<Pair<Int, Int>> {
        init {
            // The adapter acts as its own click listener, so clicks reach onClick below.
            setOnItemClickListener(this)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_mode_image, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Pair<Int, Int>?) {
            // A null item leaves the recycled view as it is.
            item ?: return
            // Only the cell whose layout position equals the selected index shows the second
            // (selected) drawable.
            holder.setImageResource(
                R.id.iv,
                if (holder.layoutPosition == mSelectPosition) item.second else item.first
            )
        }

        override fun onClick(adapter: BaseQuickAdapter<Pair<Int, Int>, *>, view: View, position: Int) {
            // Tapping the cell that is already selected does nothing, and the dialog stays open.
            if (position != mSelectPosition) {
                mListener.invoke(position)
            }
        }
    }

    /**
     * Implemented by the host activity. The position it receives is an index into IMAGE_LIST.
     */
    interface OnModeImageSelectListener {
        fun onModeImageSelect(position: Int)
    }
}
