/*
 * Lets the user pick one UAC from a list loaded by UacSelectVM and returns it to the caller as an
 * activity result. Callers start it through startForResult, passing a comma-separated uacIds
 * string and the current selection as extras, which initData reads back. Each list the view model
 * emits is filtered against those ids, shown in the adapter and given its preselection. The
 * confirm button then returns the adapter's chosen item under three result keys.
 */
package com.jalvevex.homekit.ui.uac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.UacSelectAdapter
import com.jalvevex.homekit.databinding.ActivityUacSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class UacSelectActivity : BaseActivity<ActivityUacSelectBinding, UacSelectVM>() {

    override val model: UacSelectVM by viewModels()

    /**
     * Holds the items shown in mRvUac and tracks which entry the user has chosen; the confirm
     * button reads the choice from here.
     */
    val mAdapter by lazy { UacSelectAdapter() }

    /**
     * Comma-separated ids to hide from the list; a blank value turns filtering off.
     */
    private var uacIds: String = ""
    /**
     * Id to preselect when the list arrives; this entry stays visible even when uacIds also names
     * it.
     */
    private var selectedUacId: String = ""

    companion object {
        /**
         * The extra keys written here must match the ones initData reads.
         */
        fun startForResult(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            selectedUacId: String = "",
            uacIds: String = ""
        ) {
            val intent = Intent(context, UacSelectActivity::class.java)
            intent.putExtra("selectedUacId", selectedUacId)
            intent.putExtra("uacIds", uacIds)
            launcher.launch(intent)
        }
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.uac_select_title)

        binding.mRvUac.layoutManager = LinearLayoutManager(this)
        binding.mRvUac.adapter = mAdapter
    }

    override fun getViewBinding(): ActivityUacSelectBinding {
        return ActivityUacSelectBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Both extras feed the filtering and preselection done in the list observer.
        uacIds = intent.getStringOrDefault("uacIds")
        selectedUacId = intent.getStringOrDefault("selectedUacId")
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvSure.setOnSingleClickListener {
            if (mAdapter.hasSelect()) {
                // The result carries the whole Uac plus its id and name as separate extras, so
                // callers can read whichever they need.
                setResult(RESULT_OK, Intent().apply {
                    // Reached only after hasSelect() returned true.
                    mAdapter.getSelectUac().let {
                        putExtra("key_uac", it)
                        putExtra("key_uac_id", it.id)
                        putExtra("key_uac_name", it.name)
                    }
                })
                finish()
            } else {
                // Confirming with nothing chosen keeps the screen open and shows a toast instead
                // of returning a result.
                ToastUtils.show("请选择uac")
            }
        }
    }

    override fun initObserve() {
        super.initObserve()

        model.list.observe(this) { bean ->
            // Hide UACs already listed in uacIds, except the currently selected one
            val list = if (uacIds.isNotBlank()) {
                // Example: uacIds "a, b" with selectedUacId "b" and items a, b, c gives ids [a,
                // b], so a is hidden while b (selected) and c remain.
                val ids = uacIds.split(",").map { it.trim() }
                bean.filter { !ids.contains(it.id) || selectedUacId == it.id }
            } else {
                bean
            }
            mAdapter.submitList(list)
            // Runs after each submitted list, so the preselection is applied to the items just
            // shown.
            if (selectedUacId.isNotBlank()) {
                mAdapter.setSelectUac(selectedUacId)
            }
        }
        // Starts the load whose result arrives in the observer above.
        model.uacListRequest()
    }
}
