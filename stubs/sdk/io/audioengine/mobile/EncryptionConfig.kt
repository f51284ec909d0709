// Stand-in for the audio engine SDK's EncryptionConfig (io.audioengine.mobile; the SDK is not served): the cipher and chunk size of encrypted audio.
package io.audioengine.mobile

import javax.crypto.Cipher

interface EncryptionConfig {
    fun cipher(): Cipher

    fun chunckSize(): Int
}
