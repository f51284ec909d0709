package api.response

import n8.c_2

/**
 * Response for an intro page. Non-null fields fall back to zero or empty defaults when a value is
 * absent, and secondsToShow is a Long with a default of zero.
 */
data class AppIntroPageConfResponse(
    @c_2("id") val id: Int = 0,
    @c_2("hostId") val hostId: Int = 0,
    @c_2("header") val header: String = "",
    @c_2("description") val description: String? = "",
    @c_2("imageUrl") val imageUrl: String? = "",
    @c_2("imageAltText") val imageAltText: String? = "",
    @c_2("hyperlink") val hyperlink: String? = "",
    @c_2("hyperlinkButtonText") val hyperlinkButtonText: String? = "",
    @c_2("secondsToShow") val secondsToShow: Long = 0,
    @c_2("signedImageUrl") val signedImageUrl: String? = "",
    @c_2("malfunction") val isMalfunction: Boolean = false
) {
    // Equality ignores hostId, signedImageUrl and isMalfunction
    override fun equals(other: Any?): Boolean {
        // Two instances with different hostId, signedImageUrl or isMalfunction still compare equal
        // when every other field matches.
        if (other is AppIntroPageConfResponse) {
            return id == other.id && header == other.header && description == other.description &&
                imageUrl == other.imageUrl && imageAltText == other.imageAltText &&
                hyperlink == other.hyperlink && hyperlinkButtonText == other.hyperlinkButtonText &&
                secondsToShow == other.secondsToShow
        }
        // Reached only for other types and null, and the identity check then returns false.
        return super.equals(other)
    }

    // Same hash for every instance of this class
    override fun hashCode(): Int = AppIntroPageConfResponse::class.java.hashCode()
}
