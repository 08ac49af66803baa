/*
 * A dialog base class driven entirely by a serializable Builder. onAttach reads the builder from
 * the fragment arguments and onCreate rereads it from saved state, so mBuilder must exist before
 * onCreate and every later callback that dereferences it. onCreateView inflates the builder's
 * layout and hands it to convertView for subclasses to fill. onStart then sizes, places, dims and
 * animates the window. Button clicks and dismissal go to a builder listener or to a host
 * implementing the listener interfaces, and showing and dismissing both skip the state-loss check.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvevex.homekit.App
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.ScreenUtils
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.lxj.xpopup.XPopup
import java.io.Serializable

open class BaseDialog : PermissionCheckDialogFragment() {
    /**
     * Null until readFromBundle finds a builder under KEY_BUILDER; the lifecycle methods use !! on
     * it, so a dialog whose arguments lack a builder throws in onCreate.
     */
    var mBuilder: Builder<*>? = null
        private set

    fun showTokenDialog(content: String) {
        // Only houses whose rpiId still has a non-blank stored token; null when no house list is
        // stored.
        val list = SpUtils.getHouseListData()?.filter { SpUtils.getTokenFromList(it.rpiId).isNotBlank() }

        // No house left with a token: the user is logged out and sent to the login screen.
        if (list.isNullOrEmpty()) {
            SpUtils.clearToken()
            SpUtils.clearUser()
            LoginActivity.startTop(App.getInstance())
        } else {
            // The prompt cannot be dismissed by touching outside, so the user must pick one of the
            // two buttons.
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false)
                    .asConfirm(null, content,
                            "退出", "切换",
                            {
                                // Confirm action: makes the first house that still has a token
                                // current and reopens the main screen.
                                SpUtils.initHouseInfo(list[0])
                                MainActivity.start(requireContext())
                            }, {
                                // Cancel action: same logout as the empty-list branch.
                                SpUtils.clearToken()
                                SpUtils.clearUser()
                                LoginActivity.startTop(App.getInstance())
                            }, false, R.layout.window_center_impl_confirm).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before onCreate needs the builder's theme.
        readFromBundle(arguments)
    }

    /**
     * A null bundle leaves mBuilder untouched, but a bundle without KEY_BUILDER sets it to null.
     */
    fun readFromBundle(bundle: Bundle?) {
        bundle?.let {
            mBuilder = it.getSerializable(KEY_BUILDER) as Builder<*>?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved builder replaces the one from the arguments; on first creation
        // savedInstanceState is null and the arguments' builder stays.
        readFromBundle(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, mBuilder!!.theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 0 is the Builder default, so every builder must call setLayoutRes.
        if (mBuilder!!.layoutRes == 0)
            throw IllegalArgumentException("must set layout res id in dialog")
        return inflater.inflate(mBuilder!!.layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // convertView runs only while the fragment is attached to a context.
        context?.let {
            convertView(view)
        }
    }

    open fun convertView(view: View) {

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window exists only once the dialog is created, so sizing happens here and is
        // reapplied on every start.
        dialog?.window?.let { initParams(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only one listener is notified: the Builder's, else the activity before the parent
        // fragment, the reverse of the click handlers.
        val listener = mBuilder!!.cancelListener
        // onDismiss also runs after an auto-closing button click, so a cancel listener hears about
        // those dismissals too.
        if (listener != null) listener.onDialogCancel(mBuilder!!.id, mBuilder!!.customData) else when {
            activity is OnDialogCancelListener -> {
                (activity as OnDialogCancelListener).onDialogCancel(mBuilder!!.id, mBuilder!!.customData)
            }
            parentFragment is OnDialogCancelListener -> {
                (parentFragment as OnDialogCancelListener).onDialogCancel(mBuilder!!.id, mBuilder!!.customData)
            }
        }
    }

    open fun initParams(window: Window) {
        // false blocks the back key as well as touches outside.
        isCancelable = mBuilder!!.isCancelable
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(mBuilder!!.isCanceledOnTouchOutside)
        }
        window.setGravity(mBuilder!!.gravity)
        // Transparent background so only the inflated layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        // Width rule: a dimension resource wins, a positive value is dp passed through
        // Utils.dp2px, anything else passes through raw, e.g. the default MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        var tmpWidth = 0
        if (mBuilder!!.widthDimen != 0)
            tmpWidth = resources.getDimensionPixelSize(mBuilder!!.widthDimen)
        else if (mBuilder!!.width > 0)
            tmpWidth = Utils.dp2px(mBuilder!!.width)
        else
            tmpWidth = mBuilder!!.width
        params.width = tmpWidth
        var tmpHeight = 0
        if (mBuilder!!.heightDimen != 0)
            tmpHeight = resources.getDimensionPixelSize(mBuilder!!.heightDimen)
        else if (mBuilder!!.height > 0)
            tmpHeight = Utils.dp2px(mBuilder!!.height)
        else if (mBuilder!!.height == WindowManager.LayoutParams.MATCH_PARENT)
            tmpHeight = ScreenUtils.getScreenHeight()
        else
            tmpHeight = mBuilder!!.height
        params.height = tmpHeight
        var tmpOffsetX = 0
        // Offsets come from a dimension resource or from the raw offset, which is not converted
        // from dp; a zero result leaves params.x untouched.
        if (mBuilder!!.offsetXDimen != 0) {
            tmpOffsetX = resources.getDimensionPixelSize(mBuilder!!.offsetXDimen)
        } else if (mBuilder!!.offsetX != 0) {
            tmpOffsetX = mBuilder!!.offsetX
        }
        if (tmpOffsetX != 0)
            params.x = tmpOffsetX

        var tmpOffsetY = 0
        if (mBuilder!!.offsetYDimen != 0) {
            tmpOffsetY = resources.getDimensionPixelSize(mBuilder!!.offsetYDimen)
        } else if (mBuilder!!.offsetY != 0) {
            tmpOffsetY = mBuilder!!.offsetY
        }
        if (tmpOffsetY != 0)
            params.y = tmpOffsetY

        // The default 0.2 dims the screen behind; 0 or a negative amount removes the dim flag
        // entirely.
        if (mBuilder!!.dimAmount > 0) {
            window.setDimAmount(mBuilder!!.dimAmount)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Reassigning attributes is what applies the edited size and offsets to the window.
        window.attributes = params
        window.setWindowAnimations(mBuilder!!.animStyle)
    }

    fun onLeftClick() {
        // A listener given to the Builder is called; otherwise the parent fragment wins over the
        // activity. The listener runs before the optional auto-dismiss.
        val listener = mBuilder!!.leftListener
        if (listener != null) listener.onDialogLeftClick(mBuilder!!.id, mBuilder!!.customData) else when {
            parentFragment is OnDialogLeftClickListener -> {
                (parentFragment as OnDialogLeftClickListener).onDialogLeftClick(mBuilder!!.id, mBuilder!!.customData)
            }
            activity is OnDialogLeftClickListener -> {
                (activity as OnDialogLeftClickListener).onDialogLeftClick(mBuilder!!.id, mBuilder!!.customData)
            }
        }
        // Defaults to true; set false to keep the dialog open after the callback.
        if (mBuilder!!.leftAutoClose)
            dismiss()
    }

    fun onRightClick() {
        // Same routing as onLeftClick: builder listener, then parent fragment, then activity, then
        // optional auto-dismiss via rightAutoClose.
        val listener = mBuilder!!.rightListener
        if (listener != null) listener.onDialogRightClick(mBuilder!!.id, mBuilder!!.customData) else when {
            parentFragment is OnDialogRightClickListener -> {
                (parentFragment as OnDialogRightClickListener).onDialogRightClick(mBuilder!!.id, mBuilder!!.customData)
            }
            activity is OnDialogRightClickListener -> {
                (activity as OnDialogRightClickListener).onDialogRightClick(mBuilder!!.id, mBuilder!!.customData)
            }
        }
        if (mBuilder!!.rightAutoClose)
            dismiss()
    }

    // Marks the dialog as shown through reflection, then commits allowing state loss
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets the private DialogFragment flags as its own show would; if a field is missing
            // or inaccessible, the exception is swallowed and the dialog is still added.
            val mDismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissField.isAccessible = true
            mDismissField.set(this, false)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Lets the dialog be shown after the host saved its state instead of throwing; the add can
        // then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    fun showDialog(manager: FragmentManager) {
        // The tag is the runtime class's simple name, so all dialogs of one class share a tag.
        show(manager, javaClass.simpleName)
    }

    fun showDialog(activity: FragmentActivity) {
        showDialog(activity.supportFragmentManager)
    }

    fun showDialog(fragment: Fragment) {
        // Using the child manager makes that fragment the parentFragment, which the click and
        // cancel routing checks.
        showDialog(fragment.childFragmentManager)
    }

    override fun dismiss() {
        // Dismissing after the host saved state does not throw.
        dismissAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the builder lets onCreate restore it after recreation; its transient listeners
        // come back null, so callbacks then fall back to the activity or parent fragment.
        outState.putSerializable(KEY_BUILDER, mBuilder)
    }

    interface OnDialogLeftClickListener {
        /**
         * id and customData come from the builder so one host can tell several dialogs apart.
         */
        fun onDialogLeftClick(id: Int, customData: List<Any?>)
    }

    interface OnDialogRightClickListener {
        fun onDialogRightClick(id: Int, customData: List<Any?>)
    }

    interface OnDialogCancelListener {
        fun onDialogCancel(id: Int, customData: List<Any?>)
    }

    /**
     * The self-referencing type parameter lets chained setters return the concrete builder type.
     * Being Serializable lets it travel in a Bundle, so every non-transient field, customData's
     * elements included, must be serializable.
     */
    abstract class Builder<B : Builder<B>> : Serializable {
        var layoutRes: Int = 0
            private set
        var width = ViewGroup.LayoutParams.MATCH_PARENT
            private set
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
            private set
        var isCancelable: Boolean = true
            private set
        var isCanceledOnTouchOutside: Boolean = true
            private set
        var gravity: Int = Gravity.CENTER
            private set
        var animStyle: Int = 0
            private set
        var dimAmount = 0.2f
            private set
        var id: Int = 0
            private set
        var offsetX: Int = 0
            private set
        var offsetY: Int = 0
            private set
        var theme = R.style.BaseDialogStyle
            private set
        var leftAutoClose: Boolean = true
            private set
        var rightAutoClose: Boolean = true
            private set
        var widthDimen: Int = 0
            private set
        var heightDimen: Int = 0
            private set
        var offsetXDimen: Int = 0
            private set
        var offsetYDimen: Int = 0
            private set

        var title: String = ""
            private set
        var message: String = ""
            private set
        var leftText: String = ""
        /**
         * Unlike title and message, leftText and rightText have public setters, and
         * setOnLeftClickListener and setOnRightClickListener overwrite them.
         */
        var rightText: String = ""
        @ColorInt
        var titleTextColor: Int = Color.parseColor("#222222")
        @ColorInt
        var messageTextColor: Int = Color.parseColor("#757575")
        @ColorInt
        var leftTextColor: Int = Color.parseColor("#80000000")
        @ColorInt
        var rightTextColor: Int = Color.parseColor("#44D7B6")

        /**
         * Runs after the property initializers above, so it replaces the animStyle of 0 with the
         * bottom slide animation and, in the industrial edition, the right button color.
         */
        init {
            animStyle = R.style.DialogBottomInOutAnim
            if (SpUtils.isIndustrialEdition()) {
                rightTextColor = Color.parseColor("#1D328F")
            }
        }

        /**
         * Passed to every listener call; defaults to an empty list, never null.
         */
        var customData: List<Any?> = ArrayList()

        // Listeners are usually the host screen, which is not serializable, so they are not saved.
        @Transient
        var leftListener: OnDialogLeftClickListener? = null
        @Transient
        var rightListener: OnDialogRightClickListener? = null
        @Transient
        var cancelListener: OnDialogCancelListener? = null

        @Suppress("UNCHECKED_CAST")
        private fun self(): B = this as B

        /**
         * Subclasses construct their dialog here, presumably storing this builder under
         * KEY_BUILDER.
         */
        abstract fun build(): BaseDialog

        open fun setTitle(title: String): B {
            this.title = title
            return self()
        }

        open fun setMessage(message: String): B {
            this.message = message
            return self()
        }

        open fun setOnLeftClickListener(leftText: String, listener: OnDialogLeftClickListener?): B {
            this.leftText = leftText
            this.leftListener = listener
            return self()
        }

        open fun setOnRightClickListener(rightText: String, listener: OnDialogRightClickListener?): B {
            this.rightText = rightText
            this.rightListener = listener
            return self()
        }

        fun setOnCancelListener(listener: OnDialogCancelListener?): B {
            this.cancelListener = listener
            return self()
        }

        fun setLayoutRes(layoutRes: Int): B {
            this.layoutRes = layoutRes
            return self()
        }

        fun setWidth(width: Int): B {
            this.width = width
            return self()
        }


        fun setHeight(height: Int): B {
            this.height = height
            return self()
        }


        fun setOffsetX(offsetX: Int): B {
            this.offsetX = offsetX
            return self()
        }


        fun setOffsetY(offsetY: Int): B {
            this.offsetY = offsetY
            return self()
        }


        fun setCancelable(isCancelable: Boolean): B {
            this.isCancelable = isCancelable
            return self()
        }


        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): B {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            return self()
        }


        fun setDimAmount(dimAmount: Float): B {
            this.dimAmount = dimAmount
            return self()
        }


        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            return self()
        }

        /**
         * Sets gravity and the bottom animation together; setGravity alone leaves animStyle as it
         * was.
         */
        fun setBottom(): B {
            this.gravity = Gravity.BOTTOM
            this.animStyle = R.style.DialogBottomInOutAnim
            return self()
        }


        fun setAnimStyle(animStyle: Int): B {
            this.animStyle = animStyle
            return self()
        }


        fun setId(id: Int): B {
            this.id = id
            return self()
        }


        fun setCustomData(data: List<*>): B {
            // The list is stored as given, not copied, and must hold serializable elements for the
            // builder to be saved.
            this.customData = data
            return self()
        }
    }

    companion object {
        /**
         * One key serves both the arguments bundle and the saved instance state.
         */
        private const val KEY_BUILDER = "key_builder"
    }
}
