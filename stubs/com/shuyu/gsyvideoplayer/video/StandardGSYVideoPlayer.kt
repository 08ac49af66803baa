// Stand-in for the GSYVideoPlayer library's player view (the base of the app's
// view.EmptyControlVideo); no renderer is rebuilt: it takes the stream URL and keeps the play
// state (started, paused, resumed, released by GSYVideoManager.releaseAllVideos).
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var url: String? = null
    private var playing = false
    private var videoAllCallBack: VideoAllCallBack? = null

    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        return true
    }

    open fun startPlayLogic() {
        if (url != null) {
            playing = true
            GSYVideoManager.instance().players.add(this)
        }
    }

    open fun onVideoPause() {
        playing = false
    }

    open fun onVideoResume() {
        playing = url != null && this in GSYVideoManager.instance().players
    }

    fun setVideoAllCallBack(callBack: VideoAllCallBack?) {
        videoAllCallBack = callBack
    }

    internal fun release() {
        playing = false
    }
}
