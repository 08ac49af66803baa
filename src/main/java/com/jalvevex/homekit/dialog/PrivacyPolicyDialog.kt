/*
 * Shows the privacy-policy notice as a centered dialog and records consent when the user accepts.
 * convertView binds the layout and chooses the button label and checkbox visibility based on
 * whether the builder has a title. It also turns the first bracketed policy name in the text into
 * a link to PrivacyWebActivity and wires the buttons. Accepting requires the toggle to be
 * selected; it then saves agreement, grants JCollectionAuth authorization and calls onRightClick.
 * Closing only calls onLeftClick.
 */
package com.jalvevex.homekit.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import cn.jiguang.api.utils.JCollectionAuth
import com.jalvevex.homekit.App
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogPrivacyPolicyBinding
import com.jalvevex.homekit.ui.setting.PrivacyWebActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.hjq.toast.ToastUtils

class PrivacyPolicyDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): PrivacyPolicyDialog {
            return PrivacyPolicyDialog().apply {
                // The builder goes into the arguments bundle under "key_builder" rather than a
                // field, so the fragment system restores it with the fragment.
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    private var _binding: DialogPrivacyPolicyBinding? = null
    /**
     * Non-null access to _binding; it throws if read before convertView binds the view or after
     * onDestroyView clears it.
     */
    val binding get() = _binding!!

    private val content = "示例企业（以下或称“我们”）非常重视您的隐私保护，您在使用示例应用时，我们可能会收集和使用您的相关信息。我们希望通过本《隐私政策》向您说明，我们如何收集、使用、存储及共享您的个人信息，以及您如何访问、更新、控制和保护您的个人信息。\n" +
            "本《隐私政策》与您使用我们的服务关系紧密，希望您仔细阅读并理解，做出您认为适当的选择。您使用或继续使用我们的服务，即意味着您同意我们按照本指引内容收集、使用、储存及共享您的相关信息。如您对本《隐私政策》或相关事宜有任何问题，请通过发送邮件到privacy@contact.example与我们联系。"


    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogPrivacyPolicyBinding.bind(view)
        val title = mBuilder?.title ?: ""

        // A non-empty title puts the dialog in read-only mode: the button gets the confirm label
        // instead of the agree label, and llSelect is hidden through setGone(true).
        val isSystemPolicy = title.isNotEmpty()
        binding.mTvNext.setText(if (isSystemPolicy) "确定" else "同意")

        binding.llSelect.setGone(isSystemPolicy)

        val spannableString = SpannableString(content).apply {
            // indexOf finds the first opening and the first closing bracket, and the +1 makes the
            // exclusive end include the closing bracket, so both spans cover the whole bracketed
            // title. If either bracket were absent, the indexes would be invalid (-1, or an end
            // before the start) and setSpan would throw.
            val startIndex = content.indexOf("《")
            val endIndex = content.indexOf("》") + 1
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PrivacyWebActivity.start(requireContext())
                }

                // Paints the link in the paint's link color and removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            val colorSpan = ForegroundColorSpan(Utils.getColorFromResources(R.color.blue_110))
            setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        binding.tvContent.apply {
            text = spannableString
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it
            // onClick never runs.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.ivSwitch.setOnSingleClickListener {
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
        }

        binding.mTvClose.setOnSingleClickListener {
            onLeftClick()
        }

        binding.mTvNext.setOnSingleClickListener {
            // Consent is accepted only while ivSwitch is selected. Otherwise a toast asks the user
            // to tick the option, and nothing is saved or authorized.
            if (!binding.ivSwitch.isSelected) {
                ToastUtils.show("请勾选同意选项")
                return@setOnSingleClickListener
            }
            // Agreement is saved and collection authorization granted before onRightClick, so code
            // run from that callback already sees the agreed state.
            SpUtils.setAgreePrivacyPolicy(true)
            JCollectionAuth.setAuth(App.getInstance(), true)
            onRightClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the dialog fragment can outlive its view; later reads of binding would
        // throw rather than touch a stale view.
        _binding = null
    }

    class Builder : BaseDialog.Builder<Builder>() {
        init {
            setLayoutRes(R.layout.dialog_privacy_policy)
                .setWidth(270)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.1f)
        }

        override fun build(): PrivacyPolicyDialog {
            return newInstance(this)
        }

    }
}
