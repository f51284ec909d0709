package io.audioengine.mobile

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Input stream that transparently decrypts using a {@link MrCrypto} object.
 * In order to be decrypted, the stream should be seekable as {@link MrCrypto} object
 * write data in chunks.
 *
 *
 * this implementation support seek().
 */
internal class CryptoFileInputStream @Throws(FileNotFoundException::class, AudioEngineException::class) constructor(
        f: File, protected var crypto: MrCrypto,
        skey: String): InputStream(), SeekableInputStream {

    /**
     * Underlying encrypted file; seekTo positions this stream directly.
     */
    private val fileInputStream = FileInputStream(f)

    private val dataStart : Long

    private val decryptedBuf : ByteArray

    private var decryptedIndex : Int

    private var endOfChunk : Int

    private var remainingSeekOffset : Int


    /**
     * decryptFrom must run before chunkSize is read, since the buffer is sized from it. Setting
     * the index to the buffer size forces the first read() to fetch a chunk.
     */
    init {
        try {
            crypto.decryptFrom(fileInputStream, skey)
        } catch (e: Exception) {
            fileInputStream.close()
            throw e
        }
        dataStart = fileInputStream.channel.position()
        decryptedBuf = ByteArray(crypto.chunkSize)
        decryptedIndex = decryptedBuf.size
        endOfChunk = decryptedBuf.size
        remainingSeekOffset = 0
    }

    @Throws(IOException::class)
    override fun read() : Int {
        if (decryptedIndex >= decryptedBuf.size) {
            decryptedIndex = 0

            // After a seek, reading resumes at the offset within the freshly decrypted chunk
            // instead of at its start.
            if (remainingSeekOffset != 0) {
                decryptedIndex = remainingSeekOffset
                remainingSeekOffset = 0
            }

            // if there is leftover bytes from a mid-buffer seek read the next buffer
            var readLen : Int
            try {
                readLen = crypto.read(decryptedBuf, 0)
            } catch (e: AudioEngineException){
                throw IOException(e)
            }

            // A short chunk marks the end of data; endOfChunk then stops reads before the stale
            // tail of the buffer.
            if (readLen == -1) {
                return -1
            }
            endOfChunk = readLen
        }
        else if (decryptedIndex >= endOfChunk)
            return -1
        // Masking with 0xFF maps the signed byte to 0..255 so it cannot be confused with -1.
        return (decryptedBuf[decryptedIndex++]).toInt() and 0xFF
    }


    /**
     * Maps a plaintext position to its on-disk chunk. Example: chunkSize 1000, chunkOnDiskSize
     * 1016, pos 2500 gives block 2, offset 500 and a skip of 2032 bytes.
     */
    @Throws(IOException::class)
    override fun seekTo(pos: Long) {
        val blockSize = crypto.chunkSize
        val overhead = crypto.chunkOnDiskSize - blockSize
        // this is the start of the block we want to read
        val block = pos / blockSize
        // this is how far into the block we want to start reading
        val currentPos = pos - block * blockSize

        val desired = block * (blockSize + overhead)
        remainingSeekOffset = currentPos.toInt()
        decryptedIndex = decryptedBuf.size
        // A read that reached the end left crypto done; seeking back makes its chunks readable again.
        crypto.done = false

        // Positions the file at the chunk's absolute offset, measured from the start of the
        // chunk data.
        fileInputStream.channel.position(dataStart + desired)
    }

    @Throws(IOException::class)
    override fun close() {
        fileInputStream.close()
    }
}
