// Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer: the option categories the app names and
// the player calls it makes, handed on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class IjkMediaPlayer {
    private val player = MediaPlayer()

    fun interface OnPreparedListener {
        fun onPrepared(mp: IjkMediaPlayer)
    }

    fun setOnPreparedListener(listener: OnPreparedListener?) {
        player.setOnPreparedListener(listener?.let { MediaPlayer.OnPreparedListener { _ -> it.onPrepared(this) } })
    }

    fun setDataSource(context: Context, uri: Uri) = player.setDataSource(context, uri)

    fun prepareAsync() = player.prepareAsync()

    fun start() = player.start()

    fun stop() = player.stop()

    fun reset() = player.reset()

    fun release() = player.release()

    companion object {
        const val OPT_CATEGORY_FORMAT = 1
        const val OPT_CATEGORY_CODEC = 2
        const val OPT_CATEGORY_PLAYER = 4
    }
}
