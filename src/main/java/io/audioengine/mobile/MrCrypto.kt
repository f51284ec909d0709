/*
 * Encrypts and decrypts a stream in fixed-size chunks, each stored on disk as a fresh random
 * 16-byte IV followed by that chunk's ciphertext. An instance is bound to one direction: call
 * decryptFrom before read, or encryptTo before write, and a second selection throws. Each read
 * pulls one on-disk chunk and decrypts it into the caller's array, while each write encrypts one
 * plaintext chunk under a new IV. stringToKey turns the key string into an AES key, and
 * originalSize and encryptedSize convert lengths between the plain and on-disk layouts.
 */
package io.audioengine.mobile

import android.content.Context
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MrCrypto(private val context: Context, private val encryptionConfig: EncryptionConfig) {
    private var mIv: IvParameterSpec? = null
    val chunkSize: Int = encryptionConfig.chunckSize()
    private var key: SecretKey? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    /**
     * buf holds one whole on-disk chunk (IV slot plus chunkSize ciphertext bytes); out receives
     * the encrypted chunk in write.
     */
    private val buf: ByteArray = ByteArray(encryptionConfig.chunckSize() + 16)
    private val out: ByteArray = ByteArray(encryptionConfig.chunckSize())
    val chunkOnDiskSize: Int
        get() = chunkSize + 16
    /**
     * Set once the source reports end of stream; later read calls then return -1 at once.
     */
    var done: Boolean = false
    private val cipher = encryptionConfig.cipher()
    /**
     * Starts unset; decryptFrom or encryptTo selects the direction, and only once per instance.
     */
    private var mode: Short = MODE_UNSET

    private fun base64Encoded(s: String): Boolean {
        // Accepts one or more 4-character groups of the base64 alphabet, with "=" or "==" padding
        // allowed only in the last group, so the empty string does not match.
        val isBase64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$")
        return isBase64.matcher(s).matches()
    }

    fun decryptFrom(input: InputStream, skey: String) {
        key = stringToKey(skey)
        if (mode != MODE_UNSET)
            throw AudioEngineException("Encryption or decryption mode as already been selected for this instance.")
        inputStream = input
        mode = DECRYPT_MODE
    }

    fun encryptTo(outputStream: OutputStream, skey: String) {
        key = stringToKey(skey)
        if (mode != MODE_UNSET)
            throw AudioEngineException("Encryption or decryption mode as already been selected for this instance.")
        this.outputStream = outputStream
        mode = ENCRYPT_MODE
    }


    fun originalSize(encryptedSize: Long): Long {
        // Every started on-disk chunk carries a 16-byte IV, so 16 is subtracted per chunk; with
        // chunkSize 1024 the chunks are 1040 bytes, and 2100 bytes spans ceil(2100/1040)=3 chunks,
        // leaving 2100-48=2052.
        return encryptedSize - Math.ceil(encryptedSize.toDouble() / chunkOnDiskSize).toLong() * 16
    }

    fun encryptedSize(plainSize: Long): Long {
        val chunkSize = this.chunkSize.toLong()

        return when {
            // A partial last chunk still gets its own 16-byte IV; 2052 plain bytes with chunkSize
            // 1024 give 2*1040+4+16=2100, matching originalSize.
            plainSize % chunkSize > 0 -> plainSize / chunkSize * (chunkSize + 16) + plainSize % chunkSize + 16
            else -> plainSize / chunkSize * (chunkSize + 16)
        }
    }


    fun randomIVBytes(): ByteArray {
        val buffer = ByteArray(16)
        val r = SecureRandom()
        for (i in 0..15) {
            buffer[i] = r.nextInt(255).toByte()
        }

        return buffer
    }

    fun read(b: ByteArray, offset: Int): Int {
        if (mode != DECRYPT_MODE)
            throw AudioEngineException("This MrCrypto instance is not in decrypt mode. Did you rememeber to call decryptFrom ()?")
        if (done)
            return -1

        try {

            // The first 16 bytes of each chunk are its IV; end of stream before any of them is a
            // normal end, while end of stream partway through is an error.
            val header = ByteArray(16)
            var readLen = 0
            val chunkOnDiskSize = chunkSize + 16
            while (readLen < 16) {
                val read = inputStream!!.read()
                if (read == -1 && readLen == 0) {
                    done = true
                    return -1
                } else if (read == -1)
                    throw AudioEngineException("end of file during header")
                else
                    header[readLen++] = read.toByte()
            }


            // Ciphertext is read into buf from index 16, so its first 16 bytes stay unused and
            // doFinal below starts at offset 16; reading continues until the chunk is full or the
            // source ends.
            while (readLen < chunkOnDiskSize) {
                val read = inputStream!!.read(buf, readLen, chunkOnDiskSize - readLen)
                if (read == -1) {
                    println("received -1 from underlying input stream")
                    // A short last chunk ends here; done makes the next call return -1.
                    done = true
                    break; //EOF of source
                }
                readLen += read
            }


            mIv = IvParameterSpec(header)
            cipher?.init(Cipher.DECRYPT_MODE, key, mIv) ?: throw AudioEngineException("Cipher not initialized.")
            // A full chunk decrypts chunkSize bytes and a short final chunk decrypts only what
            // arrived; the result is the count of bytes written into b from offset.
            return if (readLen == chunkOnDiskSize) {
                cipher.doFinal(buf, 16, chunkSize, b, offset)
            } else {
                cipher.doFinal(buf, 16, readLen - 16, b, offset)
            }
        } catch (e: Exception) {
            // Every exception, including the AudioEngineException thrown above, is rethrown as a
            // new AudioEngineException built from its toString text.
            throw AudioEngineException(e.toString())
        }
    }

    fun stringToKey(key: String): SecretKeySpec {
        try {
            return when {
                // Strings of any length other than 32 go to keyToBytes; a 32-character string goes
                // to keyStringToBytes when it is not base64 or when the PLAYBACK_ERROR preferences
                // hold a true "<key>-playback-error" flag for it, otherwise to keyToBytes.
                key.length != 32 -> // not a valid key string
                    SecretKeySpec(KeyMangler.keyToBytes(key), "AES")
                !base64Encoded(key) || context.getSharedPreferences("PLAYBACK_ERROR", Context.MODE_PRIVATE).getBoolean("$key-playback-error", false) -> // not a base64 string, maybe 32 characters but incorrect key
                    SecretKeySpec(KeyMangler.keyStringToBytes(key), "AES")
                else -> SecretKeySpec(KeyMangler.keyToBytes(key), "AES")
            }
        } catch (e: Exception) {
            e.message
            throw AudioEngineException(e.message)
        }
    }

    fun write(buf: ByteArray, pos: Int, len: Int) {
        try {
            // Each chunk gets a new IV, written ahead of its ciphertext so read can take it back
            // as the 16-byte header.
            val iv = randomIVBytes()
            mIv = IvParameterSpec(iv)
            cipher?.init(Cipher.ENCRYPT_MODE, key, mIv) ?: throw AudioEngineException("Cipher not initialized.")
            cipher.doFinal(buf, pos, len, out)
            outputStream!!.write(iv, 0, iv.size)
            outputStream!!.write(out, 0, len)
        } catch (e: Exception) {
            println("EXCEPTION writing to output: " + e.message)
            throw AudioEngineException(e.toString())
        }

    }

    fun close() {
    }

    companion object {
        private val ENCRYPT_MODE: Short = 1
        private val DECRYPT_MODE: Short = 2
        private val MODE_UNSET: Short = 3

        @JvmStatic
        fun randomKey(): String {
            val buffer = ByteArray(16)
            val r = SecureRandom()
            for (i in 0..15) {
                buffer[i] = r.nextInt(255).toByte()
            }

            return KeyMangler.bytesToKeyString(buffer)
        }
    }
}
