// Stand-in for the GSYVideoPlayer library's GSYVideoManager (no renderer is rebuilt): holds the
// player options the app sets and the players started, which releaseAllVideos releases.
package com.shuyu.gsyvideoplayer

import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.util.Collections
import java.util.WeakHashMap

class GSYVideoManager private constructor() {
    var optionModelList: List<VideoOptionModel> = emptyList()
    internal val players: MutableSet<StandardGSYVideoPlayer> = Collections.newSetFromMap(WeakHashMap())

    companion object {
        private val manager = GSYVideoManager()

        @JvmStatic
        fun instance(): GSYVideoManager = manager

        @JvmStatic
        fun releaseAllVideos() {
            manager.players.toList().forEach { it.release() }
            manager.players.clear()
        }
    }
}
