/*
 * Shows the user's cameras in a list and lets them add, edit or delete one. Each time the screen
 * resumes it asks CameraActivityVM for the list, and the cameraLists observer hands the result to
 * CameraAdapter. Edit and add open CameraEditActivity. Delete asks for confirmation first, then
 * calls the view model, whose setFlag signal after a successful delete makes the screen reload the
 * list with loading shown.
 */
package com.jalvevex.homekit.ui.camera

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CameraAdapter
import com.jalvevex.homekit.databinding.ActivityCameraSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class  CameraActivity : BaseActivity<ActivityCameraSelectBinding, CameraActivityVM>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, CameraActivity::class.java)
            context.startActivity(starter)
        }
    }

    override val model: CameraActivityVM by viewModels()

    override fun getViewBinding() = ActivityCameraSelectBinding.inflate(layoutInflater)


    val mAdapter: CameraAdapter by lazy {
        CameraAdapter()
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.camera_select_title)
        binding.title.tvTitleRight.setText(R.string.camera_title_right)

        // Setup the recyclerview
        binding.mRvCamera.layoutManager = LinearLayoutManager(this)
        // The click handlers below look up the camera by its click position in mAdapter.items at
        // click time, so they always act on the list most recently submitted.
        binding.mRvCamera.adapter = mAdapter
        // 编辑点击事件
        mAdapter.addOnItemChildClickListener(R.id.tv_update) { _, _, position ->
            CameraEditActivity.start(this, mAdapter.items[position])
        }
        // 删除点击事件
        mAdapter.addOnItemChildClickListener(R.id.tv_delete) { _, _, position ->
            showDeleteDialog(mAdapter.items[position].id)
        }
    }

    /**
     * Only the confirm button does anything; it passes the id to deleteCamera, and the list
     * changes only once the setFlag observer reloads it.
     */
    fun showDeleteDialog(cameraId: String) {
        XPopup.Builder(this)
            .asConfirm(
                null,
                "您确定要删除操作吗?",
                "取消",
                "确认",
                { model.deleteCamera(cameraId) },
                null,
                false, R.layout.window_center_impl_confirm
            )
            .show()
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            CameraEditActivity.start(this)
        }
    }

    override fun initObserve() {
        super.initObserve()

        model.cameraLists.observe(this) {
            mAdapter.submitList(it)
        }

        // The emitted value is ignored, since the event only means a delete succeeded; passing
        // true shows the loading indicator during the reload.
        model.setFlag.observe(this) {
            model.cameraListRequest(true)
        }
    }

    /**
     * Reloading here on every resume also picks up cameras added or changed in CameraEditActivity
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        model.cameraListRequest()
    }
}
