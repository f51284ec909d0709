package app.loan

import io.audioengine.mobile.Content

/**
 * The audiobook (Findaway) side of a loan: the title content the audio engine serves, whose size
 * is the loan's download size.
 */
data class AudiobookItem(
    val content: Content? = null
)
