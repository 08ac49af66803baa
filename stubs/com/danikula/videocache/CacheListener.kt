// Stand-in for com.danikula.videocache.CacheListener: told (on the main thread) how much
// of an URL is cached, 100 when the cached copy is complete.
package com.danikula.videocache

import java.io.File

interface CacheListener {
    fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int)
}
