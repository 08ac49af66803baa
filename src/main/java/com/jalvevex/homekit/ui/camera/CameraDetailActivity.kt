/*
 * Plays a camera stream in an on-screen video player and lets the user switch between a portrait
 * layout with a title bar and a landscape full-screen layout. start passes a name and URL as
 * extras, initData reads them, and initView then uses them for the title and the player, so
 * initView depends on initData having run first. mIsFullScreen is shared by toggleFullScreen and
 * the back handler to decide what each press does. The player follows the lifecycle: it resumes
 * and pauses with the activity, and is released on destroy.
 */
package com.jalvevex.homekit.ui.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityCameraDetailBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

class CameraDetailActivity : BaseActivity<ActivityCameraDetailBinding, CameraDetailVM>() {
    companion object {
        /**
         * The extra keys here must match the keys initData reads, or both fields fall back to the
         * default from getStringOrDefault.
         */
        fun start(context: Context, name: String, url: String) {
            val starter = Intent(context, CameraDetailActivity::class.java)
            starter.putExtra("key_name", name)
            starter.putExtra("key_url", url)
            context.startActivity(starter)
        }
    }

    override val model: CameraDetailVM by viewModels()
    override fun getViewBinding(): ActivityCameraDetailBinding {
        return ActivityCameraDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reading mName or mUrl before initData assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mName: String
    lateinit var mUrl: String
    /**
     * False means portrait with the title bar shown; only toggleFullScreen flips it.
     */
    var mIsFullScreen: Boolean = false

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.text = getString(R.string.camera_detail_title,mName)
        binding.tvUrl.setVisible(false)
        binding.tvUrl.text = mUrl
        binding.videoLayout.setCanScale(true)
        binding.mVideoPlayer.also {
            it.setUp(mUrl, false, "")
            it.startPlayLogic()
        }


        binding.tvUrl.setOnLongClickListener {
            // 获取ClipboardManager对象
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 获取要复制的文本
            val textToCopy : String = binding.tvUrl.text.toString().substringAfter("订单编号：")
            // 创建文本类型的ClipData对象
            val clip : ClipData = ClipData.newPlainText("Label",textToCopy)
            // 将ClipData对象添加到ClipboardManager中
            clipboard.setPrimaryClip(clip)
            ToastUtils.show("已复制")
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mName = bundle.getStringOrDefault("key_name")
        mUrl = bundle.getStringOrDefault("key_url")

    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.mIvFullScreen1.setOnSingleClickListener { toggleFullScreen() }
        binding.mIvFullScreen2.setOnSingleClickListener { toggleFullScreen() }
        // Back first leaves full screen, and a second press finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mIsFullScreen) {
                    toggleFullScreen()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Every step reads the old flag and the flip comes last; from false, the title gets
     * setGone(true), FLAG_FULLSCREEN is added, the orientation becomes landscape, and the flag
     * ends true.
     */
    fun toggleFullScreen() {
        binding.title.llTitleBg.setGone(!mIsFullScreen)
        binding.mFlFullScreen1.setVisible(mIsFullScreen)
        binding.mFlFullScreen2.setVisible(!mIsFullScreen)
        val  window = getWindow()
        if (mIsFullScreen) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setRequestedOrientation(if (mIsFullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        mIsFullScreen = !mIsFullScreen
    }

    override fun onResume() {
        super.onResume()
        binding.mVideoPlayer.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mVideoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are detached first, then the manager releases every video it holds, not only
        // this one.
        binding.mVideoPlayer.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
    }
}
