/*
 * Shows the scene-category aliases in a list and lets the user add, edit or delete them. The list
 * is reloaded through SceneListVM in onResume, so coming back from AliasEditActivity shows current
 * data. The bean observer filters the returned AliasDevice down to Alias.TYPE_SCENE entries before
 * handing them to the adapter. A delete goes through a confirm dialog to SceneListVM.deleteAlias,
 * and its success event triggers another list request.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.SceneListAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.databinding.ActivitySceneListBinding
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class SceneListActivity : BaseActivity<ActivitySceneListBinding, SceneListVM>() {
    override val model by viewModels<SceneListVM>()
    val mAdapter = SceneListAdapter()
    override fun initView() {
        super.initView()
        // The status bar uses dark icons, and the title bar is offset below it so the title
        // background is not drawn under the status bar.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.setText(R.string.setting_scene_list)
        binding.title.ivTitleRight.setImageResource(R.drawable.camera_title_add_img)
        // Nine dp of padding on every side shrinks the add icon inside its tap area.
        val p9 = Utils.dp2px(9)
        binding.title.ivTitleRight.setPadding(p9, p9, p9, p9)
        binding.title.ivTitleRight.visibility = View.VISIBLE
        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter

    }

    override fun getViewBinding() = ActivitySceneListBinding.inflate(layoutInflater)


    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            // With no alias passed, the editor opens for a new entry, using the same cate value as
            // the edit path below.
            AliasEditActivity.start(this, cate = "23")
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            AliasEditActivity.start(this, mAdapter.items[position], cate = "23")
        }

        // Only taps on the ivDelete child view open the delete dialog; taps elsewhere on a row go
        // to the edit handler above.
        mAdapter.addOnItemChildClickListener(R.id.ivDelete) { adapter, view, position ->
            val item = adapter.items[position]
            showDeleteDialog(item.id)
        }
    }

    private fun showDeleteDialog(aliasId: String) {
        // Deletion happens only from the confirm callback; cancel passes null, so nothing is
        // requested.
        XPopup.Builder(this)
            .asConfirm(null,
                "您确定要删除操作吗?",
                "取消",
                "确定",
                { model.deleteAlias(aliasId) },
                null,
                false,
                R.layout.window_center_impl_confirm
            )
            .show()
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this) {
            // The LiveData is typed AliasDevice, so this cast always succeeds.
            it as AliasDevice
            // keep only aliases of the scene category
            val list = mutableListOf<Alias>()
            it.aliasList.forEach {
                if (it.cate == Alias.TYPE_SCENE) {
                    list.add(it)
                }
            }
            mAdapter.submitList(list)
        }
        // Any success event reloads the list with refresh false, so the deleted row disappears
        // once the new data arrives.
        model.deleteAlias.observe(this) {
            model.aliasListRequest()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SceneListActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing true turns off the update flag in launchWithLoading for this call.
        model.aliasListRequest(true)
    }
}
