package com.jalvevex.homekit.net

import java.io.File
import java.io.IOException

// Yields the result of createNewFile, or Unit when creation fails
internal inline fun createFloorImgFile(file: File): Any {
    // true means a new file was made and false means it already existed; check for Boolean first.
    return try {
        file.createNewFile()
    } catch (e: IOException) {
        // Only IOException is caught; the function then yields Unit.
        e.printStackTrace()
    }
}
