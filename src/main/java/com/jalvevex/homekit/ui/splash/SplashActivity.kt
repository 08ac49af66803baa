/*
 * Decides where the app goes at launch. If SpUtils reports the privacy policy as agreed,
 * handleStart runs after a 100 ms delay on the main looper. Otherwise a privacy dialog with id 999
 * is shown that cannot be dismissed by back or an outside touch; its left button finishes the
 * activity and its right button calls handleStart.
 */
package com.jalvevex.homekit.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.jalvevex.homekit.databinding.ActivitySplashBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.PrivacyPolicyDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashModel>(),
    BaseDialog.OnDialogLeftClickListener, BaseDialog.OnDialogRightClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        if (SpUtils.isAgreePrivacyPolicy()) {
            Handler(Looper.getMainLooper()).postDelayed(
                { handleStart() },
                100
            )
        } else {
            val baseDialog = PrivacyPolicyDialog.Builder()
                .setId(999)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnRightClickListener("", this)
                .setOnLeftClickListener("", this)
                .build()
            baseDialog.showDialog(this)
        }
    }

    override val model: SplashModel by viewModels()

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * With a stored token the user goes straight to MainActivity; without one, SpUtils.clearUser
     * runs before LoginActivity opens. In both cases finish removes the splash from the back
     * stack.
     */
    fun handleStart() {
        if (SpUtils.hasToken()) {
            MainActivity.start(this)
        } else {
            SpUtils.clearUser()
            LoginActivity.start(this)
        }
        finish()
    }
    override fun onDialogLeftClick(id: Int, data: List<Any?>) {
        when (id) {
            999 -> finish()
        }
    }

    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        when (id) {
            999 -> handleStart()
        }
    }

}
