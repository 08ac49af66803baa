/*
 * Adds photo input to BaseActivity: showCameraDialog offers camera or album, and both routes end
 * in the subclass's handleNext with an image URI. The camera route checks the CAMERA permission,
 * asks for it through a confirm popup, and once granted writes the capture into a new FileProvider
 * URI kept in photoUri. onActivityResult maps request codes back to a URI, using photoUri for
 * camera results because the result Intent is not read on that path.
 */
package com.jalvevex.homekit.ui.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.jalvevex.homekit.R
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * activity基类
 */
abstract class BaseCameraActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    /**
     * Request codes: 1000 for the permission request, 1001 for album picks, 1002 for camera
     * captures, 1003 for a further pick result that onActivityResult also accepts.
     */
    companion object {
        const val CAPTURE_REQUEST_CODE = 1001
        const val PICK_REQUEST_CODE = CAPTURE_REQUEST_CODE + 1
        const val PICK_PHOTO_CODE = PICK_REQUEST_CODE + 1
        
        private const val CAMERA_REQUEST_CODE = 1000
    }
    
    /**
     * Holds the URI passed as EXTRA_OUTPUT by the latest openCamera call; it stays Uri.EMPTY until
     * then and is overwritten on each capture.
     */
    var photoUri: Uri = Uri.EMPTY

    /**
     * 选择拍照或者相册
     */
    fun showCameraDialog() {
        XPopup.Builder(this)
            .asBottomList("",
                arrayOf("相机", "相册"),
                null
            ) { position, _ ->
                if (position == 0) {
                    checkPermission()
                } else {
                    openAlbum()
                }
            }
            .show()
    }

    /**
     * 打开相册
     */
    fun openAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Album results come back under CAPTURE_REQUEST_CODE, and onActivityResult reads the
        // chosen image from the result Intent's data.
        startActivityForResult(intent, CAPTURE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results call nothing, so handleNext only ever sees an OK result.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //从相册获取
                CAPTURE_REQUEST_CODE -> {
                    handleNext(data?.data!!)
                }
                //拍照回来
                PICK_REQUEST_CODE -> {
                    handleNext(photoUri)
                }
                PICK_PHOTO_CODE -> {
                    data?.data?.let { handleNext(it) }
                }
            }
        }
    }

    //检查相机权限
    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            XPopup.Builder(this)
                .asConfirm(
                    "相机权限",
                    "开启权限后，可正常使用扫一扫，拍照上传功能",
                    "取消",
                    "设置",
                    {
                        // Runs only when the user taps 设置; the answer arrives in
                        // onRequestPermissionsResult under CAMERA_REQUEST_CODE.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            CAMERA_REQUEST_CODE
                        )
                    },
                    null,
                    false,
                    R.layout.window_center_impl_confirm
                )
                .show()
        }
    }


    /**
     * 打开相机
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(this, "$packageName.fileProvider",getImageSaveFile()).also {
                photoUri = it
            }
        )
        startActivityForResult(intent, PICK_REQUEST_CODE)
    }

    abstract fun handleNext(uri: Uri)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults means the request was interrupted, and it is treated like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //相机权限被允许
                openCamera()
            } else {
                //相机权限被拒绝
                ToastUtils.show("拒绝会导致无法使用相机")
            }
        }
    }

    fun getImageSaveFile(): File {
        // Names the file after the current time in milliseconds, so 12345 gives 12345.jpg, placed
        // in the app's external pictures folder when storage is mounted and in internal files
        // otherwise.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            //如果存在外部存储
            File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                String.format("%s.jpg", System.currentTimeMillis())
            )
        } else {
            File(filesDir.absolutePath, String.format("%s.jpg", System.currentTimeMillis()))
        }
    }
}
