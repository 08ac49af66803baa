/*
 * Shows a list of scenes, lets the user pick one, and returns its id and name to the caller as an
 * activity result. The caller opens the screen with start() and passes in the scene that is chosen
 * now. initData keeps that id, and each onResume asks SceneSelectVM to reload the scenes. The
 * observer marks the matching row and then submits the list. The confirm button packs the
 * adapter's selection into the result.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.SceneSelectAdapter
import com.jalvevex.homekit.databinding.ActivityControllerSelectBinding
import com.jalvevex.homekit.ui.automation.AutoSelectActivity
import com.jalvevex.homekit.ui.automation.EditAutoActionActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class SceneSelectActivity : BaseActivity<ActivityControllerSelectBinding, SceneSelectVM>() {
    override val model by viewModels<SceneSelectVM>()
    val mAdapter by lazy { SceneSelectAdapter() }


    /**
     * Holds the id passed in the "selectId" extra and stays empty until initData reads it; only
     * the first list load uses it.
     */
    var selectId: String = ""

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()

        binding.apply {
            title.tvTitle.setText(R.string.scene_select_title)
            // Sets 11 dp, converted to pixels, as left and right padding around the add icon in
            // the title bar.
            val dp2px = Utils.dp2px(
                this@SceneSelectActivity,
                11
            )
            title.ivTitleRight.setPadding(dp2px, 0, dp2px, 0)
            title.ivTitleRight.setImageResource(R.drawable.zigbee_add)

            mRvController.layoutManager = LinearLayoutManager(this@SceneSelectActivity)
            mRvController.adapter = mAdapter
        }

        // Tapping a row's arrow opens the action editor in "scene" mode for that row's define_id;
        // it does not change the selection.
        mAdapter.addOnItemChildClickListener(R.id.ivArrow) { adapter, _, position ->
            EditAutoActionActivity.start(
                this@SceneSelectActivity,
                "scene",
                adapter.items[position].define_id
            )
        }
    }


    override fun getViewBinding() = ActivityControllerSelectBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        selectId = bundle.getStringOrDefault("selectId")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            // Any scene added from here appears on return, because onResume reloads the list.
            AutoSelectActivity.start(this, true, "scene")
        }
        binding.mTvSure.setOnSingleClickListener {
            val intent = Intent()
            // The result uses the controller keys, so the caller reads the chosen scene from
            // "key_controller_id" and "key_controller_name".
            intent.putExtra("key_controller_id", mAdapter.getSelectId())
            intent.putExtra("key_controller_name", mAdapter.getSelectName())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            // On a refresh the adapter's current choice is kept; the first load uses selectId.
            // indexOfFirst gives -1 when no scene's define_id matches. The selection is
            // set before the list is submitted, so it applies to the rows being shown.
            val current = if (mAdapter.items.isEmpty()) selectId else mAdapter.getSelectId()
            mAdapter.setSelected(it.indexOfFirst { itx -> itx.define_id == current })
            mAdapter.submitList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made in the screens opened from here, and the
        // observer keeps the current choice across reloads.
        model.sceneListRequest()
    }

    companion object {

        /**
         * The caller gets RESULT_OK through this launcher only from the confirm button; the
         * title's back arrow finishes without setting a result.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, selectId: String) {
            val intent = Intent(context, SceneSelectActivity::class.java)
            intent.putExtra("selectId", selectId)
            launcher.launch(intent)
        }
    }
}
