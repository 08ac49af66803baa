// Stand-in for com.danikula.videocache.HttpProxyCacheServer: a small file cache under
// cacheDir/video-cache. getProxyUrl gives the file URI of the cached copy once it is complete,
// else the original URL while it downloads the copy in the background, telling the registered
// listeners the progress.
package com.danikula.videocache

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.danikula.videocache.file.FileNameGenerator
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class HttpProxyCacheServer private constructor(context: Context, private val fileNameGenerator: FileNameGenerator) {
    private val cacheDir = File(context.cacheDir, "video-cache")
    private val executor = Executors.newSingleThreadExecutor()
    private val downloading = ConcurrentHashMap.newKeySet<String>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<CacheListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    class Builder(private val context: Context) {
        private var fileNameGenerator = FileNameGenerator { url -> Integer.toHexString(url.hashCode()) }

        fun fileNameGenerator(fileNameGenerator: FileNameGenerator): Builder = apply {
            this.fileNameGenerator = fileNameGenerator
        }

        fun build(): HttpProxyCacheServer = HttpProxyCacheServer(context.applicationContext, fileNameGenerator)
    }

    fun getProxyUrl(url: String): String {
        val file = cacheFile(url)
        if (file.exists()) {
            return Uri.fromFile(file).toString()
        }
        if (downloading.add(url)) {
            executor.execute { download(url, file) }
        }
        return url
    }

    fun isCached(url: String): Boolean = cacheFile(url).exists()

    fun registerCacheListener(cacheListener: CacheListener, url: String) {
        listeners.getOrPut(url) { CopyOnWriteArrayList() }.add(cacheListener)
    }

    fun unregisterCacheListener(cacheListener: CacheListener) {
        listeners.values.forEach { it.remove(cacheListener) }
    }

    fun shutdown() {
        executor.shutdownNow()
    }

    private fun cacheFile(url: String) = File(cacheDir, fileNameGenerator.generate(url))

    /** Writes into name.download and renames it when complete, so a cached file is always whole. */
    private fun download(url: String, file: File) {
        val part = File(file.path + ".download")
        try {
            cacheDir.mkdirs()
            val connection = URL(url).openConnection()
            val total = connection.contentLengthLong
            var done = 0L
            var lastPercent = -1
            connection.getInputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val percent = if (total > 0) (done * 100 / total).toInt().coerceAtMost(99) else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            notifyListeners(url, part, percent)
                        }
                    }
                }
            }
            if (part.renameTo(file)) {
                notifyListeners(url, file, 100)
            }
        } catch (e: IOException) {
            part.delete()
        } finally {
            downloading.remove(url)
        }
    }

    private fun notifyListeners(url: String, file: File, percent: Int) {
        mainHandler.post { listeners[url]?.forEach { it.onCacheAvailable(file, url, percent) } }
    }
}
