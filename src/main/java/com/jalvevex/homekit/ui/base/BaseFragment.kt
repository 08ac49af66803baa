/*
 * Fragment counterpart of BaseActivity: onCreateView runs arguments, binding, views, click
 * listeners and observers in that order and returns the binding root. Observers are tied to the
 * view lifecycle, so they are registered again with each new view and stop when it is destroyed.
 * The binding lives only between onCreateView and onDestroyView, and load state and token errors
 * are handled as in the activity, using requireContext for popups and navigation.
 */
package com.jalvevex.homekit.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.jalvevex.homekit.App
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * fragment基类
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    abstract fun getViewBinding(): VB
    abstract val model: VM
    private var _binding: VB? = null

    private val _tokenError = MutableLiveData<String>()
    val tokenError: LiveData<String> = _tokenError

    /**
     * Built on first access with requireContext, so it must not be touched while the fragment is
     * detached.
     */
    val loadingDialog: LoadingPopupView by lazy {
        XPopup.Builder(requireContext())
            .asLoading()
    }

    /**
     * Throws IllegalStateException when read before onCreateView sets it or after onDestroyView
     * clears it.
     */
    val binding: VB
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initData(arguments, savedInstanceState)
        _binding = getViewBinding()
        initView()
        initClickListener()
        initObserve()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initClickListener() {}

    open fun initObserve() {
        model.loadState.observe(this.viewLifecycleOwner, this::changeLoadState)

        model.tokenError.observe(this.viewLifecycleOwner, ::showTokenDialog)
    }

    fun changeLoadState(loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment instance is
        // kept, for example on the back stack.
        _binding = null
    }

    private fun showTokenDialog(content: String) {
        // Only houses whose rpiId still has a non-blank token count; if no such house exists, the
        // user is logged out at once without a popup.
        val houseInfoList = SpUtils.getHouseListData()?.filter { houseInfoBean ->
            !SpUtils.getTokenFromList(houseInfoBean.rpiId).isBlank()
        }
        if (houseInfoList.isNullOrEmpty()) {
            SpUtils.clearToken()
            SpUtils.clearUser()
            LoginActivity.startTop(App.getInstance())
        } else {
            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false)
                .asConfirm(
                    null,
                    content,
                    "退出",
                    "切换",
                    {
                        // Switches to the first remaining house and reopens MainActivity; in
                        // XPopup's argument order this is the 切换 button.
                        val item = houseInfoList[0]
                        SpUtils.initHouseInfo(item)
                        MainActivity.start(requireContext())
                    },
                    {
                        SpUtils.clearToken()
                        SpUtils.clearUser()
                        LoginActivity.startTop(App.getInstance())
                    },
                    false,
                    R.layout.window_center_impl_confirm
                )
                .show()
        }
    }
}
