// Stand-in for com.danikula.videocache.file.FileNameGenerator: names the cache file of an URL.
package com.danikula.videocache.file

fun interface FileNameGenerator {
    fun generate(url: String): String
}
