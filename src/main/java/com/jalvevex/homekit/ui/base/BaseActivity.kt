/*
 * Base screen that every subclass builds through a fixed onCreate sequence: theme, then arguments,
 * then view binding and content view, then views, click listeners and observers. The view model's
 * load state drives one loading popup, shown while Loading and dismissed for any other state. A
 * token error from the view model either logs the user out or offers to switch to the first saved
 * house that still has a token, so the data kept in SpUtils decides which path runs.
 */
package com.jalvevex.homekit.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.jalvevex.homekit.App
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Activity基类
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Called once in onCreate after the theme is set, so any inflation it does uses the chosen
     * theme.
     */
    abstract fun getViewBinding(): VB
    abstract val model: VM

    lateinit var binding: VB

    /**
     * Built on first access; because every load state touches it, the first state of either kind
     * creates it.
     */
    val loadingDialog: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .asLoading()
    }

    private fun showTokenDialog(content: String) {
        // Keeps only houses whose rpiId still maps to a non-blank token; a null list from SpUtils
        // stays null here and takes the logout path.
        val houseInfoList = SpUtils.getHouseListData()?.filter { houseInfoBean ->
            !SpUtils.getTokenFromList(houseInfoBean.rpiId).isBlank()
        }
        if (houseInfoList.isNullOrEmpty()) {
            SpUtils.clearToken()
            SpUtils.clearUser()
            LoginActivity.startTop(App.getInstance())
        } else {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                    null,
                    content,
                    "退出",
                    "切换",
                    {
                        // Confirm action, paired with 切换 in XPopup's argument order: it switches
                        // to the first remaining house, so with houses A and B both holding tokens
                        // it picks A.
                        val item = houseInfoList[0]
                        SpUtils.initHouseInfo(item)
                        MainActivity.start(this)
                    },
                    {
                        SpUtils.clearToken()
                        SpUtils.clearUser()
                        LoginActivity.startTop(App.getInstance())
                    },
                    false,
                    R.layout.window_center_impl_confirm)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getViewBinding and setContentView, otherwise views are inflated with the
        // previous theme.
        changeTheme()
        initData(intent.extras, savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        initView()
        initClickListener()
        initObserve()
    }

    open fun changeTheme() {
        // A houseType of "2" selects the industrial theme; any other value, including null, uses
        // the default theme.
        if ("2" == SpUtils.houseType) {
            setTheme(R.style.Theme_HomeKit_IndustrialEdition)
        } else {
            setTheme(R.style.Theme_HomeKit)
        }
    }

    open fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initClickListener() {}

    open fun initObserve() {
        model.loadState.observe(this, ::changeLoadState)

        model.tokenError.observe(this, ::showTokenDialog)
    }

    private fun changeLoadState(loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }


}
