/*
 * Application subclass that sets up the shared video player options, logging, MMKV storage, toasts
 * and the push service once per process, and exposes itself as a process-wide singleton. The init
 * block stores the instance in the companion before onCreate runs, so getInstance works from then
 * on. onCreate then runs initPlayer, XLog, MMKV, toasts and initJPush in that order.
 */
package com.jalvevex.homekit

import android.app.Application

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.hjq.toast.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.tencent.mmkv.MMKV

import tv.danmaku.ijk.media.player.IjkMediaPlayer

import java.util.ArrayList

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        initPlayer()
        XLog.init(LogLevel.ALL, AndroidPrinter(true))
        MMKV.initialize(this)
        ToastUtils.init(this)
        initJPush()
    }

    fun initJPush() {
        // When the stored privacy consent is absent, collection authorization is switched off
        // before JPushInterface.init is called; init itself runs in both cases.
        if (!SpUtils.isAgreePrivacyPolicy()) {
            JCollectionAuth.setAuth(this, false)
        }
        JPushInterface.init(this)
    }

    fun initPlayer() {
        // The options are gathered into one list and assigned to the GSYVideoManager singleton, so
        // players created through it afterwards receive them. Each entry pairs an IjkMediaPlayer
        // option category with an option name and an integer or string value.
        val list = ArrayList<VideoOptionModel>()
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0))

        // 视频帧处理不过来的时候丢弃一些帧达到同步的效果
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1))

        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48))

        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 0))

        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 30))
        // 设置无限缓冲
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1))

        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer"));

        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"))//使用tcp协议
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzedmaxduration", 100))
        GSYVideoManager.instance().optionModelList = list;
    }

    companion object {

        var isDebugMode = false

        /**
         * Assigned in the init block, so reading it before any App instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: App

        @JvmStatic
        fun getInstance(): App {
            return mContext
        }
    }

    init {
        mContext = this
    }
}
