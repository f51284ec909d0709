/*
 * Holds one intro page's configuration as Gson maps it from JSON keys, with Kotlin defaults used
 * for absent keys. Equality compares content fields only, and a constant hash keeps equal
 * instances hash-compatible.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class AppIntroPageConfResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("hostId") val hostId: Int = 0,
    @SerializedName("header") val header: String = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = "",
    @SerializedName("imageAltText") val imageAltText: String? = "",
    @SerializedName("hyperlink") val hyperlink: String? = "",
    @SerializedName("hyperlinkButtonText") val hyperlinkButtonText: String? = "",
    @SerializedName("secondsToShow") val secondsToShow: Long = 0,
    @SerializedName("signedImageUrl") val signedImageUrl: String? = "",
    @SerializedName("malfunction") val isMalfunction: Boolean = false
) {
    // Equality ignores hostId, signedImageUrl and isMalfunction
    override fun equals(other: Any?): Boolean {
        if (other is AppIntroPageConfResponse) {
            // Nullable fields compare with ==, so two null descriptions count as equal. For
            // example, two pages that differ only in signedImageUrl are equal.
            return id == other.id && header == other.header && description == other.description &&
                imageUrl == other.imageUrl && imageAltText == other.imageAltText &&
                hyperlink == other.hyperlink && hyperlinkButtonText == other.hyperlinkButtonText &&
                secondsToShow == other.secondsToShow
        }
        // Any other type falls back to Any identity, which yields false.
        return super.equals(other)
    }

    // Same hash for every instance of this class
    override fun hashCode(): Int = AppIntroPageConfResponse::class.java.hashCode()
}
