/*
 * Hosts AliasFragment in fl_container, with the layout inflated through view binding and the view
 * model obtained from viewModels.
 */
package com.jalvevex.homekit.ui.alias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityAliasBinding
import com.jalvevex.homekit.ui.base.BaseActivity

class AliasActivity : BaseActivity<ActivityAliasBinding, AliasActivityVM>() {

    override val model by viewModels<AliasActivityVM>()

    override fun getViewBinding(): ActivityAliasBinding {
        return ActivityAliasBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add the fragment only on first creation. After recreation the fragment manager restores
        // it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, AliasFragment.newStyleNewInstance())
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Launches the screen with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AliasActivity::class.java))
        }
    }

}
