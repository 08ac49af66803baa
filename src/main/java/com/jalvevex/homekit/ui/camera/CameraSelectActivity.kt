/*
 * Lets the user pick one camera from a list and returns that pick to the screen that launched it.
 * A caller starts it through start, passing an ActivityResultLauncher and the current selection
 * id. initData reads that id, and initView builds the list and asks CameraSelectVM for cameras.
 * Each list the view model publishes is handed to the adapter, and the confirm button sends the
 * adapter's selection back with RESULT_OK.
 */
package com.jalvevex.homekit.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CameraSelectAdapter
import com.jalvevex.homekit.databinding.ActivityCameraSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class CameraSelectActivity : BaseActivity<ActivityCameraSelectBinding, CameraSelectVM>() {
    /**
     * Filled from the launch extras in initData, and it must be set before mAdapter is first read,
     * because the lazy adapter copies this value once when it is created.
     */
    var selectedId = ""

    /**
     * Created on its first access in initView, so it keeps whatever selectedId held at that
     * moment.
     */
    val mAdapter by lazy { CameraSelectAdapter(selectedId) }

    override val model: CameraSelectVM by viewModels()

    override fun getViewBinding() = ActivityCameraSelectBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.setText(R.string.camera_select_title)
        binding.mRvCamera.layoutManager = LinearLayoutManager(this@CameraSelectActivity)
        binding.mRvCamera.adapter = mAdapter

        // The list arrives later through cameraLists, which initObserve feeds to the adapter.
        model.cameraListRequest()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        bundle.run {
            selectedId = getStringOrDefault("selectedId")
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            // Finishing here sets no result, so the caller gets RESULT_CANCELED and no extras.
            finish()
        }

        // Hand the chosen camera back to the caller
        binding.mTvSure.setOnClickListener {
            Intent().apply {
                putExtra("key_camera_id", mAdapter.getSelectId())
                putExtra("key_camera_data", mAdapter.getSelectData())
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.cameraLists.observe(this) {
            mAdapter.submitList(it)
        }
    }

    companion object {
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, selectedId: String) {
            Intent(context, CameraSelectActivity::class.java).apply {
                // This key must match the one initData reads back.
                putExtra("selectedId", selectedId)
                launcher.launch(this)
            }
        }
    }
}
