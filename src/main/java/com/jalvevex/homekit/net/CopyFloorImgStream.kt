/*
 * Copies the input stream into the file in 8192-byte chunks, then closes the buffered, output and
 * input streams in nested finally blocks. The function sets isOk only after the copy and every
 * close finish without throwing.
 */
package com.jalvevex.homekit.net

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

// Copies the downloaded image into the file and flags success
internal inline fun copyFloorImgStream(file: File, inputStream: InputStream, isOk: Ref.BooleanRef) {
    val is1 = inputStream
    val os1 = FileOutputStream(file)

    val buf = ByteArray(8192)

    val bis = BufferedInputStream(is1, 8192)
    try {
        try {
            while (true) {
                // A return of -1 means end of input; otherwise the first c bytes of buf are
                // written.
                val c = bis.read(buf, 0, buf.size)
                if (c == -1) {
                    break
                }
                os1.write(buf, 0, c)
            }
        } finally {
            bis.close()
        }
    } finally {
        try {
            os1.close()
        } finally {
            is1.close()
        }
    }
    // Skipped when any read, write or close throws, so isOk keeps its prior value.
    isOk.element = true
}
