/*
 * Shows a form for adding a new area or editing an existing one, with a name and an image.
 * initData copies the launch extras into fields, and initView fills the form from them. A
 * non-empty mFloor means edit mode, which shows the floor and sort rows and a delete button.
 * Saving either updates the area directly or runs an upload chain through the view model's
 * LiveData: uploadFileId, then uploadFile in the fileId observer, then create or update in the
 * upFileId observer. Any delete or save result observed closes the activity.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import coil.load

import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityAddAreaBinding
import com.jalvevex.homekit.ui.base.BaseCameraActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getFileAbsolutePath
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

import java.io.File

class AddAreaActivity : BaseCameraActivity<ActivityAddAreaBinding, AddAreaVM>() {
    override val model: AddAreaVM by viewModels()
    var mFloor = ""
    var mSort = ""
    var mFloorName = ""
    var mFloorUrl = ""
    /**
     * Stays Uri.EMPTY until handleNext receives a picked image, and adding a new area is refused
     * while it is still empty.
     */
    var mImgPath = Uri.EMPTY

    companion object {
        /**
         * Every extra defaults to an empty string, so calling with only a context opens the screen
         * in add mode.
         */
        fun start(
            context: Context,
            floor: String = "",
            floorName: String = "",
            floorImgUrl: String = "",
            sort: String = "",
        ) {
            val intent = Intent(context, AddAreaActivity::class.java).apply {
                putExtra("floor", floor)
                putExtra("floorName", floorName)
                putExtra("floorImgUrl", floorImgUrl)
                putExtra("sort", sort)
            }
            context.startActivity(intent)
        }

    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "编辑/添加区域"

        // A non-empty floor means edit mode: it shows the existing floor and sort and turns the
        // right title icon into a delete button.
        if (mFloor.isNotEmpty()) {
            binding.llFloor.visibility = View.VISIBLE
            binding.llSort.visibility = View.VISIBLE
            binding.tvFloor.text = mFloor
            binding.tvSort.text = mSort
            //右上角按钮
            binding.title.ivTitleRight.visibility = View.VISIBLE
            val padding = Utils.dp2px(11)
            binding.title.ivTitleRight.setPadding(padding, 0, padding, 0)
            binding.title.ivTitleRight.setImageResource(if (SpUtils.isIndustrialEdition()) R.drawable.plan_item_delete_img_ie else R.drawable.plan_item_delete_img)
        }
        if (mFloorUrl.isNotEmpty()) {
            binding.ivImg.load(getImgUrl(mFloorUrl))
        }
        if (mFloorName.isNotEmpty()) {
            binding.edit.setText(mFloorName)
        }
    }

    override fun handleNext(uri: Uri) {
        mImgPath = uri
        binding.ivImg.load(uri)
        // Clearing the stored URL makes the next save upload the newly picked image instead of
        // reusing the old one.
        mFloorUrl = ""
    }

    override fun getViewBinding(): ActivityAddAreaBinding {
        return ActivityAddAreaBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mFloor = bundle.getStringOrDefault("floor")
        mFloorName = bundle.getStringOrDefault("floorName")
        mFloorUrl = bundle.getStringOrDefault("floorImgUrl")
        mSort = bundle.getStringOrDefault("sort")

    }

    // Relative paths are prefixed with the local or the internet host, depending on the network type
    fun getImgUrl(data: String): String {
        // Empty values and full http URLs are returned unchanged. For a relative path such as
        // "a.png", network type "0" or "2" gives localIP + "a.png", and any other type gives
        // internetIP + "a.png".
        return if (data.isEmpty() || data.startsWith("http")) {
            data
        } else {
            if (SpUtils.netWorkType == "0" || SpUtils.netWorkType == "2") {
                SpUtils.localIP + data
            } else {
                SpUtils.internetIP + data
            }
        }

    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.ivTitleRight.setOnSingleClickListener {
            XPopup.Builder(this)
                .asConfirm(
                    null,
                    "您确定要删除吗?",
                    "取消",
                    "确定",
                    {
                        // Deletes the area by its floor value, and the delete observer then closes
                        // the screen.
                        model.deleteArea(mFloor)
                    },
                    null,
                    false,
                    R.layout.window_center_impl_confirm
                )
                .show()
        }
        binding.tvAddImg.setOnSingleClickListener {
            showCameraDialog()
        }
        binding.ivImg.setOnSingleClickListener {
            showCameraDialog()
        }
        binding.mTvAdd.setOnSingleClickListener {
            // The name is required in both modes, so an empty field stops the save here with a
            // toast.
            if (binding.edit.text.isEmpty()) {
                ToastUtils.show("请输入区域名称")
                return@setOnSingleClickListener
            }
            // In edit mode with the image unchanged, the area is updated straight away with the
            // stored URL. A new image, or any new area, goes through the upload chain instead.
            if (mFloor.isNotEmpty()) {
                if (mFloorUrl.isNotEmpty()) {
                    model.updateArea(mFloor, binding.edit.text.toString(), mFloorUrl)
                } else {
                    uploadFileId(binding.edit.text.toString())
                }
            } else {
                if (mImgPath == Uri.EMPTY) {
                    ToastUtils.show("请添加区域图片")
                    return@setOnSingleClickListener
                }
                uploadFileId(binding.edit.text.toString())
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.delete.observe(this) {
            finish()
        }
        model.setArea.observe(this) {
            finish()
        }
        // Second step of the upload chain: the file id returned for the upload is used to send the
        // picked image.
        model.fileId.observe(this) {
            uploadFile(it)
        }
        // Last step: the uploaded file value becomes the area image, and the area is created or
        // updated under model.fileName.
        model.upFileId.observe(this) {
            if (mFloor.isNotEmpty()) {
                model.updateArea(mFloor, model.fileName, it)
            } else {
                model.setArea(model.fileName, it)
            }
        }
    }

    fun uploadFileId(name: String) {
        model.uploadFileId(name)
    }

    fun uploadFile(fileId: String) {
        // If the picked Uri cannot be resolved to a file path, nothing is uploaded, so the save
        // stops without a message.
        val path = getFileAbsolutePath(this, mImgPath)
        if (path != null) {
            val file = File(path)
            model.uploadVoiceFile(fileId, file)
        }
    }
}
