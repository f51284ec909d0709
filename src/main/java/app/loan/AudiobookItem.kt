package app.loan

import io.audioengine.mobile.Content

/**
 * The audiobook (Findaway) side of a loan: the title content the audio engine serves, whose size
 * is the loan's download size, and the QuaneRel license (media, url, chunks) it is fetched with.
 */
data class AudiobookItem(
    val content: Content? = null,
    val quaneRelMedia: QuaneRelMedia? = null,
    val url: String? = null,
    val chunks: List<LicenseChunk>? = null
) {
    /** The checkout the book is stored under (moved to the new one when the loan is renewed). */
    var checkoutId: Int = 0

    /** The audio id of the book (its QuaneRel media), empty without one. */
    val id: String get() = quaneRelMedia?.id.orEmpty()

    /** The QuaneRel license the loan's book was stored with (VelvitroRepository.deleteLoan). */
    fun getQuanerel(): QuaneRelMedia? = quaneRelMedia
}
