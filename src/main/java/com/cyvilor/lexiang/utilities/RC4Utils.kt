package com.cyvilor.lexiang.utilities

import java.nio.charset.StandardCharsets

/**
 * RC4 stream cipher over UTF-8 text, as the request bodies and encrypted responses use it: the
 * key is the UTF-8 bytes of the key string, and encryption and decryption are the same XOR with
 * the key stream. Base64 wrapping is left to the caller (android.util.Base64).
 */
object RC4Utils {

    /** Encrypts [data] (UTF-8) with [key] and returns the raw cipher bytes. */
    @JvmStatic
    fun encryptionRC4Byte(data: String, key: String): ByteArray {
        return rc4(data.toByteArray(StandardCharsets.UTF_8), key)
    }

    /** Decrypts raw cipher bytes with [key] and reads the result as UTF-8 text. */
    @JvmStatic
    fun decryptionRC4(data: ByteArray, key: String): String {
        return String(rc4(data, key), StandardCharsets.UTF_8)
    }

    /** One pass of RC4 (KSA then PRGA) over [input]; the input array is left unchanged. */
    @JvmStatic
    fun rc4(input: ByteArray, key: String): ByteArray {
        val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
        require(keyBytes.isNotEmpty()) { "RC4 key must not be empty" }
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (keyBytes[i % keyBytes.size].toInt() and 0xFF)) and 0xFF
            val t = s[i]; s[i] = s[j]; s[j] = t
        }
        val out = ByteArray(input.size)
        var x = 0
        var y = 0
        for (k in input.indices) {
            x = (x + 1) and 0xFF
            y = (y + s[x]) and 0xFF
            val t = s[x]; s[x] = s[y]; s[y] = t
            val ks = s[(s[x] + s[y]) and 0xFF]
            out[k] = ((input[k].toInt() and 0xFF) xor ks).toByte()
        }
        return out
    }
}
