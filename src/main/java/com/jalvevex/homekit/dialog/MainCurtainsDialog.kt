/*
 * Shows a bottom dialog with the curtains' open or closed state and lets the user switch it. The
 * Builder's open flag travels in the fragment arguments and is used once in convertView to paint
 * the first state without animation. After that, clicks only send model.openAllRequest, and the
 * view changes when model.setAll emits. Each emission repaints the texts and icons, animates the
 * curtain halves' scaleX, and asks a HomeFragment parent for floorRequest.
 */
package com.jalvevex.homekit.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogMainCurtainsBinding
import com.jalvevex.homekit.ui.home.HomeFragment
import com.jalvevex.homekit.utils.setUnderLine
import java.io.Serializable

class MainCurtainsDialog : BaseDialog() {

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        /**
         * Read once in convertView for the first paint; the private setter leaves setOpen as the
         * chainable way to change it.
         */
        var open: Boolean = false
            private set

        init {
            setLayoutRes(R.layout.dialog_main_curtains)
                .setDimAmount(0.5f)
                .setBottom()
        }

        fun setOpen(open: Boolean): Builder {
            this.open = open
            return this
        }

        override fun build() = newInstance(this)
    }

    companion object {
        fun newInstance(builder: Builder) : MainCurtainsDialog {
            val fragment = MainCurtainsDialog()
            // The builder is stored as a Serializable argument, so it comes back with the
            // fragment's arguments when the fragment is recreated.
            fragment.arguments = bundleOf("key_builder" to builder)
            return fragment
        }
    }

    private var _binding: DialogMainCurtainsBinding? = null
    /**
     * Valid only between convertView and onDestroy; reading it outside that window throws.
     */
    val binding get() = _binding!!

    val model by viewModels<MainCurtainVM>()

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogMainCurtainsBinding.bind(view)
        binding.mIvClose.setOnClickListener { dismiss() }

        // Sends the switch's current selected flag, which setOpen sets to true and setClose sets
        // to false.
        binding.mTvSwitch.setOnClickListener { view-> curtainsSwitchRequest(view.isSelected) }
        // Sends the opposite of the switch's selected flag.
        binding.mTvAll.setOnClickListener { curtainsSwitchRequest(!binding.mTvSwitch.isSelected) }

        // The first paint skips both the animation and the floor request.
        if ((mBuilder as Builder).open) setOpen(false)
        else setClose(false)

        initListener()
    }

    private fun initListener() {
        // Each value repaints with animation; for example, true scales the curtains from their
        // current scaleX to 0.18 over five seconds.
        model.setAll.observe(viewLifecycleOwner) {
            if (it) setOpen()
            else setClose()
        }
        model.tokenError.observe(this) { showTokenDialog(it) }
    }

    fun curtainsSwitchRequest(open: Boolean) {
        model.openAllRequest(if (open) "False" else "True")
    }

    fun setOpen(anim: Boolean = true) {
        binding.mIvCurtainsBg.setImageResource(R.color.dialog_main_light_common_select_color)
        binding.mTvState.text = "已开启"

        binding.mIvCurtains.imageTintList = null
        binding.mTvSwitch.isSelected = true
        binding.mTvSwitch.text = "关闭窗帘"
        binding.mTvSwitch.setTextColor(Color.parseColor("#80000000"))
        binding.mIvDirectionLeft.rotation = 0f
        binding.mIvDirectionRight.rotation = 180f
        binding.mTvAll.setUnderLine("开启所有")

        if (anim) {
            doCurtainsAnim(true)
            (parentFragment as? HomeFragment)?.floorRequest()
        } else {
            setCurtains(true)
        }
    }

    private fun setClose(anim: Boolean = true) {
        binding.mIvCurtainsBg.setImageResource(R.color.dialog_main_light_common_normal_color)
        binding.mTvState.text = "已关闭"

        binding.mIvCurtains.imageTintList = ColorStateList.valueOf(Color.parseColor("#80000000"))
        binding.mTvSwitch.isSelected = false
        binding.mTvSwitch.text = "打开窗帘"
        binding.mTvSwitch.setTextColor(Color.parseColor("#FFFFFF"))
        binding.mIvDirectionLeft.rotation = 180f
        binding.mIvDirectionRight.rotation = 0f
        binding.mTvAll.setUnderLine("关闭所有")

        if (anim) {
            doCurtainsAnim(false)
            (parentFragment as? HomeFragment)?.floorRequest()
        } else {
            setCurtains(false)
        }
    }

    // Open curtains are drawn shrunk toward the outer edges
    fun setCurtains(open: Boolean) {
        // Runs after layout so the right view's width is known. The pivots anchor the left half at
        // x = 0 and the right half at its full width, so both halves shrink toward the outer
        // edges.
        binding.mIvCurtainsRight.post {
            val scaleX = if (open) 0.18f else 1f
            binding.mIvCurtainsLeft.pivotX = 0f
            binding.mIvCurtainsRight.pivotX = binding.mIvCurtainsRight.width.toFloat()

            binding.mIvCurtainsLeft.scaleX = scaleX
            binding.mIvCurtainsRight.scaleX = scaleX
        }
    }

    private var mCurtainsAnimator: ValueAnimator? = null
    fun doCurtainsAnim(open: Boolean) {
        // Starting from the current scale lets a reversal continue smoothly; for example, closing
        // from 0.6 animates 0.6 to 1. This relies on the pivots that setCurtains set during the
        // first paint.
        val startScaleX = binding.mIvCurtainsLeft.scaleX
        val endScaleX = if (open) 0.18f else 1f

        // Cancelling first keeps two animators from writing scaleX at the same time.
        mCurtainsAnimator?.cancel()
        mCurtainsAnimator = ValueAnimator.ofFloat(startScaleX, endScaleX)
            .apply {
                this.duration = 5000L
                addUpdateListener {
                    val scaleX = it.animatedValue as Float
                    binding.mIvCurtainsLeft.scaleX = scaleX
                    binding.mIvCurtainsRight.scaleX = scaleX
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) { mCurtainsAnimator = null }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops update callbacks before the binding they use is cleared.
        mCurtainsAnimator?.cancel()
        _binding = null
    }
}
