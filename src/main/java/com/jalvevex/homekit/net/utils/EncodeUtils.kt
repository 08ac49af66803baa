package com.jalvevex.homekit.net.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The request encoding of the platform and gateway protocol: the JSON text of a request is
 * AES-encrypted and sent as the DATA form field.
 */
object EncodeUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text: 32 characters, which is also a 32-byte AES key.
     */
    fun MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * AES/ECB/PKCS5Padding with the UTF-8 bytes of key (16, 24 or 32 of them) as the key; the
     * cipher text is returned as Base64 without line breaks, so it fits one form field.
     */
    fun AESEncode(key: String, text: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
