/*
 * Converts key bytes to and from lowercase hex text, two characters per byte, and decodes Base64
 * key strings to raw bytes.
 */
package io.audioengine.mobile

import android.util.Base64
import java.io.IOException
import java.util.Formatter

object KeyMangler {

    @JvmStatic
    fun bytesToKeyString(ba: ByteArray): String {
        val builder = StringBuilder()
        val formatter = Formatter(builder)
        for (b in ba) {
            // %02x on a Byte prints negative values unsigned, so -1 becomes "ff" and every byte
            // takes exactly two characters.
            formatter.format("%02x", b)
        }
        formatter.flush()
        formatter.close()
        return builder.toString()
    }

    @JvmStatic
    fun keyStringToBytes(keyString: String): ByteArray {
        val bts = ByteArray(keyString.length / 2)
        var i = 0
        while (i < keyString.length) {
            // Example: "ff" parses to 255 and toByte gives -1; an odd-length string fails when its
            // last lone character is read.
            bts[i / 2] = Integer.parseInt(keyString.substring(i, i + 2), 16).toByte()
            i += 2
        }
        return bts
    }

    @JvmStatic
    @Throws(IOException::class)
    fun keyToBytes(key: String): ByteArray {
        val keyStringDecoded = Base64.decode(key.toByteArray(), Base64.DEFAULT)
        return keyStringDecoded
    }
}
