package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 无控制栏的播放器：只播放画面，全屏和缩放由页面上的按钮和外层的 ZoomViewGroup 处理
 *
 * The screen calls the player's own setUp, startPlayLogic, onVideoResume, onVideoPause and
 * setVideoAllCallBack.
 */
class EmptyControlVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs)
