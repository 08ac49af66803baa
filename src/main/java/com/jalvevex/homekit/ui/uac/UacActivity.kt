/*
 * Shows a list of UAC entries in a RecyclerView and sends each row's actions elsewhere. Tapping a
 * row opens UacDetailActivity, the group and update buttons open AliasSelectActivity or
 * UacEditActivity, and the delete button opens a confirm dialog. The list comes from UacVM's list
 * LiveData and is submitted to the adapter whole. uacListRequest is issued when the observers are
 * attached, after each delete result and in onRestart, so returning from any screen launched here
 * reloads the data.
 */
package com.jalvevex.homekit.ui.uac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.UacAdapter
import com.jalvevex.homekit.databinding.ActivityUacBinding
import com.jalvevex.homekit.ui.alias.AliasSelectActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toArrayList
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

/**
 * Describe : UAC列表
 */
class UacActivity : BaseActivity<ActivityUacBinding, UacVM>() {

    override val model: UacVM by viewModels()

    /**
     * Created lazily on first access in initView; its items are what every click handler indexes
     * by position, so they read the list last submitted.
     */
    val mAdapter: UacAdapter by lazy { UacAdapter() }

    private var uacIds = ""
    private var selectedUacId = ""

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.apply {
            tvTitle.setText(R.string.uac_title)
            tvTitleRight.setText(R.string.uac_title_right)
        }
        binding.mRvUac.layoutManager =LinearLayoutManager(this)
        binding.mRvUac.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val id = mAdapter.items[position].id
            UacDetailActivity.start(this,id)
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_set_group) { adapter, view, position ->
            val uac = mAdapter.items[position]
            // The entry's alias list is converted to an ArrayList before being handed to the alias
            // screen together with the entry id.
            AliasSelectActivity.start(this,uac.id,uac.aliasList.toArrayList())
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_update) { adapter, view, position ->
            UacEditActivity.start(this,mAdapter.items[position])
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, view, position ->
            val id = mAdapter.items[position].id
            showDeleteDialog(id)
        }
    }

    override fun getViewBinding(): ActivityUacBinding {
        return ActivityUacBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        uacIds = intent.getStringOrDefault("uacIds")
        selectedUacId = intent.getStringOrDefault("selectedUacId")
    }

    private fun showDeleteDialog(actionId: String) {
        // The delete request is sent only from the confirm callback, and cancelling does nothing;
        // the list is refreshed afterwards by the delete observer in initObserve, not here.
        XPopup.Builder(this)
            .asConfirm(
                null,
                "您确定要删除操作吗?",
                "取消",
                "确认",
                { model.deleteUac(actionId) },
                null,
                false,
                R.layout.window_center_impl_confirm
            )
            .show()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            UacEditActivity.start(this)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this){
            mAdapter.submitList(it)
        }
        // Any emission on delete, whatever its value, triggers a full reload instead of removing
        // the row locally.
        model.delete.observe(this){
            model.uacListRequest()
        }
        // The initial load is issued after both observers are attached.
        model.uacListRequest()
    }

    /**
     * Runs when the activity comes back from being stopped, e.g. after a detail, edit or alias
     * screen finishes, so changes made there show up in the list.
     */
    override fun onRestart() {
        super.onRestart()
        model.uacListRequest()
    }

    companion object {

        fun start(context: Context) {
            Intent(context,UacActivity::class.java).apply {
            }.run {
                context.startActivity(this)
            }
        }
    }

}
