/*
 * Lets the user pick one controller from a list and returns the pick through the caller's result
 * launcher. start passes the current selection id, and initData reads it back. initObserve
 * subscribes before it triggers the load, and each delivered list preselects the entry whose id
 * matches. The confirm button returns the adapter's current choice with RESULT_OK.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.ControllerSelectAdapter
import com.jalvevex.homekit.databinding.ActivityControllerSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class ControllerSelectActivity:BaseActivity<ActivityControllerSelectBinding, ControllerSelectVM>() {
    companion object {
        /**
         * Results come back through launcher, so the caller reads key_controller_id and
         * key_controller_name from the returned intent.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, selectId: String = "") {
            val intent = Intent(context, ControllerSelectActivity::class.java).apply {
                putExtra("selectId", selectId)
            }
            launcher.launch(intent)
        }
    }

    override val model: ControllerSelectVM by viewModels()

    private val mAdapter: ControllerSelectAdapter by lazy { ControllerSelectAdapter() }

    /**
     * Id to preselect, copied from the launch extras in initData and not changed when the user
     * picks another entry.
     */
    private var selectId = ""

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()
        binding.title.tvTitle.setText(R.string.controller_select_title)
        binding.mRvController.layoutManager = LinearLayoutManager(this)
        binding.mRvController.adapter = mAdapter
    }

    override fun getViewBinding(): ActivityControllerSelectBinding {
        return ActivityControllerSelectBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        selectId = bundle.getStringOrDefault("selectId")
    }

    override fun initClickListener() {
        super.initClickListener()
        // Leaving by the back arrow sets no result, so the caller receives RESULT_CANCELED.
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvSure.setOnSingleClickListener {
            val intent = Intent()
            intent.putExtra("key_controller_id", mAdapter.getSelectId())
            intent.putExtra("key_controller_name", mAdapter.getSelectName())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            // Example: selectId "b" in the list [a, b, c] gives 1. No match gives -1, and the
            // adapter's selection is left as it was.
            val select = it.indexOfFirst { c -> c.id == selectId }
            if (select != -1) {
                mAdapter.setSelect(select)
            }
            mAdapter.submitList(it)
        }
        // Issued after the observer is attached, so the loaded list reaches it.
        model.controllerListRequest()
    }

}
