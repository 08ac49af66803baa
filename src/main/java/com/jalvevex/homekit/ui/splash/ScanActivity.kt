/*
 * Lets the user scan a QR code from the camera preview run by the CaptureActivity base class, or
 * from an image picked in the gallery, and returns the decoded text to whoever launched it.
 * Callers open it through start, which passes an optional title extra. The gallery path runs
 * openAlbum, then onActivityResult, then setZxingResult, and a successful decode comes back under
 * CameraScan.SCAN_RESULT with RESULT_OK.
 */
package com.jalvevex.homekit.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityScanBinding
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import java.util.EnumMap

class ScanActivity : CaptureActivity() {
    companion object {
        /**
         * Launches through the supplied ActivityResultLauncher, so the caller receives the result
         * intent set after a gallery decode.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, title: String = "") {
            val intent = Intent(
                context,
                ScanActivity::class.java
            )
            intent.putExtra("title", title)
            launcher.launch(intent)
        }
    }

    lateinit var binding: ActivityScanBinding
    /**
     * Request code that ties the gallery pick in openAlbum to the check in onActivityResult.
     */
    private val requestCodeAlbum = 999
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        title = intent.getStringOrDefault("title")

        binding = ActivityScanBinding.inflate(layoutInflater)
        // An empty title extra, including the default passed by start, shows the fixed default
        // heading instead.
        if (title.isNotEmpty()) {
            binding.title.tvTitle.text = title
        } else {
            binding.title.tvTitle.text = "扫描"
        }
        // The content view must be set before CaptureActivity initialises its views
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBarMarginTop(binding.title.llTitleBg)
        immersionBar.init()

        binding.title.tvTitleRight.text = "相册"
        binding.title.tvTitleRight.setOnSingleClickListener {
            openAlbum()
        }
        binding.title.ivTitleLeft.setOnClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan;
    }

    /**
     * Returning false goes with the setContentView call in onCreate, which supplies the binding's
     * root as the layout.
     */
    override fun isContentView(layoutId: Int): Boolean {
        return false
    }
    override fun getFlashlightId(): Int {
        return 0;
    }

    /**
     * 打开相册
     */
    private fun openAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            intent,
            requestCodeAlbum
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the album request with a returned intent is handled; a missing uri leaves the
        // screen open.
        if ((requestCode == requestCodeAlbum) && (data != null)) {
            val uri = data.data
            if (uri != null) {
                runOnUiThread {
                    // The stream is closed by use once BitmapFactory has decoded it. A null stream
                    // or an undecodable image gives a null bitmap, which setZxingResult turns into
                    // a null result.
                    var result = setZxingResult(
                        contentResolver.openInputStream(
                            uri
                        )?.use { BitmapFactory.decodeStream(it) }
                    )
                    // On failure a toast is shown and the activity stays open, so the user can
                    // pick another image.
                    if (result == null) {
                        ToastUtils.show("解析失败")
                        return@runOnUiThread
                    }
                    val returnIntent = Intent()
                    returnIntent.putExtra(CameraScan.SCAN_RESULT, result!!.text)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        }
    }

    fun setZxingResult(bitmap: Bitmap?): Result? {
        if (bitmap == null) {
            return null
        }

        // Holds one ARGB int per pixel, so a 100 x 80 image gives 8000 entries. The stride passed
        // below equals the width, so rows are packed without gaps.
        val pixels = IntArray(bitmap.width * bitmap.height) // 初始化分析数据
        bitmap.getPixels(
            pixels,
            0,
            bitmap.width,
            0,
            0,
            bitmap.width,
            bitmap.height
        ) // 获取所有像素点，传进pixels数组中

        val source =
            RGBLuminanceSource(
                bitmap.width,
                bitmap.height,
                pixels
            ) // 读取图像数据

        // HybridBinarizer thresholds the luminance in local blocks, and QRCodeReader looks only
        // for QR codes.
        val bitmap1 = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()

        val hints: MutableMap<DecodeHintType, Any?> =
            EnumMap(DecodeHintType::class.java)
        hints[DecodeHintType.CHARACTER_SET] = "utf-8" // 设置二维码内部字符串编码格式
        hints[DecodeHintType.TRY_HARDER] = true

        // Each of the three decode exceptions is logged and falls through to return null.
        try {
            return reader.decode(
                bitmap1,
                hints
            )

        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        return null
    }

}
