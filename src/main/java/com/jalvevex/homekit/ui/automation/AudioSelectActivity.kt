/*
 * Lets the user pick an audio clip, preview it through a local caching proxy and return the chosen
 * URL to the caller. initData strips a known host IP from the incoming URL, and the adapter uses
 * the result to mark the current choice. A tap on an item's music icon reuses one IjkMediaPlayer
 * and plays the clip through the proxy. Cache progress is pushed to that row. When the list
 * arrives, the proxy flags which items are already cached. onDestroy releases the player and shuts
 * the proxy down.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.file.FileNameGenerator
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AudioSelectAdapter
import com.jalvevex.homekit.databinding.ActivityAudioSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.io.File

/**
 * 音频选择界面
 */
class AudioSelectActivity : BaseActivity<ActivityAudioSelectBinding, AudioSelectModel>() {
    companion object {
        /**
         * url = 当前点播的云端URL地址
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, url: String = "") {
            // The result comes back through the caller's launcher; the picked URL is returned
            // under the same "key_audio_url" extra.
            val intent = Intent(context, AudioSelectActivity::class.java)
            intent.putExtra("key_audio_url", url)
            launcher.launch(intent)
        }
    }

    private lateinit var mSelectAudioUrl: String
    override val model by viewModels<AudioSelectModel>()

    /**
     * The lazy adapter reads mSelectAudioUrl on first access, so initData must have assigned it
     * before the adapter is attached below.
     */
    private val mAdapter by lazy { AudioSelectAdapter(mSelectAudioUrl) }
    private var mediaPlayer: IjkMediaPlayer? = null
    private var proxy: HttpProxyCacheServer? = null    //sdk缓存音频

    /**
     * 初始化UI
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "音频列表"

        binding.mRvAudio.layoutManager = LinearLayoutManager(this)
        binding.mRvAudio.adapter = mAdapter

        //为列表设置点击播放事件
        mAdapter.addOnItemChildClickListener(R.id.ivMusic) { _, view, position ->
            if (view.id == R.id.ivMusic) {
                if (mediaPlayer == null) {
                    // The player starts itself once prepareAsync finishes. Later taps call reset
                    // so the same instance can take a new data source.
                    mediaPlayer = IjkMediaPlayer().apply { setOnPreparedListener { mediaPlayer!!.start() } }
                } else {
                    mediaPlayer!!.reset()
                }
                if (proxy == null) {
                    // The proxy is created here or in initObserve, whichever runs first, so both
                    // paths share one instance.
                    proxy = newProxy()
                }
                val item = mAdapter.items[position]
                val originalUrl = SpUtils.getShowUrl(item.url)  //截取原始URL用来缓存
                val proxyUrl = proxy!!.getProxyUrl(originalUrl)     //让proxy服务器帮我缓存originalUrl，并返回一个proxyUrl
                // Each tap registers a new listener tied to that row's position. A listener only
                // removes itself once its URL reaches 100 percent.
                proxy?.registerCacheListener(object : CacheListener {
                    //proxyUrl相当于原始URL和本地缓存文件的媒介，当getProxyUrl缓存thisUrl时，实际上是播放thisUrl，并保存到本地
                    private var lastTime = 0L
                    override fun onCacheAvailable(file: File?, url: String?, percent: Int) {
                        //当前播放的URL缓存了百分比。且该进度与播放进度无关
                        if (percent == 100 || System.currentTimeMillis() - lastTime > 100) {
                            //onCacheAvailable方法太频繁，在此做限制
                            mAdapter.notifyItemChanged(position, percent)
                            // Updates come at most once per 100 ms, except the 100 percent update,
                            // which always goes through so the row ends at the full value.
                            lastTime = System.currentTimeMillis()
                            if (percent == 100) {
                                //URL缓存完毕，删除监听
                                proxy?.unregisterCacheListener(this)
                            }
                        }
                    }
                }, originalUrl)
                // The player reads from the proxy's URL, not the remote one. The proxy downloads
                // the clip and writes it to the cache file at the same time.
                mediaPlayer!!.setDataSource(this, Uri.parse(proxyUrl))
                mediaPlayer!!.prepareAsync()
            }
        }

        model.audioListRequest()
    }

    /**
     * 初始化参数
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        //去掉URL中的局域网或外网IP
        mSelectAudioUrl = bundle.getStringOrDefault("key_audio_url")
        // At most one prefix is removed. If localIP is found, internetIP is never checked.
        if (mSelectAudioUrl.contains(SpUtils.localIP)) {
            mSelectAudioUrl = mSelectAudioUrl.replace(SpUtils.localIP, "")
        } else if (mSelectAudioUrl.contains(SpUtils.internetIP)) {
            mSelectAudioUrl = mSelectAudioUrl.replace(SpUtils.internetIP, "")
        }
    }

    /**
     * 初始化OnClick事件
     */
    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvSure.setOnClickListener {
            val intent = Intent()
            // The URL returned is the adapter's current selection, not the URL this screen was
            // opened with.
            intent.putExtra("key_audio_url", mAdapter.selectUrl)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 观察LiveData
     */
    override fun initObserve() {
        super.initObserve()
        model.audioList.observe(this) { list ->
            if (proxy == null) {
                proxy = newProxy()
            }
            list.forEach {
                // isCached is checked against the raw item.url, while playback caches the value
                // returned by SpUtils.getShowUrl.
                it.isCached = proxy?.isCached(it.url) ?: false
            }
            mAdapter.submitList(list)
        }
    }

    private fun newProxy(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this)
            .fileNameGenerator(MyFileNameGenerator()).build()
    }

    class MyFileNameGenerator : FileNameGenerator {
        override fun generate(url: String): String {
            // The cache file name is the last path segment, so ".../music/rain.mp3" is stored as
            // "rain.mp3". Two URLs ending in the same segment map to the same file.
            return url.substringAfterLast("/")
        }
    }

    /**
     * 释放播放器和缓存服务
     */
    override fun onDestroy() {
        // The player is stopped and released before the proxy shuts down, so playback is not still
        // reading from the proxy when it stops.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        proxy?.shutdown()
        super.onDestroy()
    }

    /**
     * 设置ViewBinding
     */
    override fun getViewBinding() = ActivityAudioSelectBinding.inflate(layoutInflater)
}
