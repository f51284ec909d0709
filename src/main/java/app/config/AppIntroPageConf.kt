package app.config

/**
 * The intro page shown after log-in: urlLink is the hyperlink of the button and timeout the
 * seconds the page stays before it closes itself (0 waits for the user).
 */
data class AppIntroPageConf(
    val id: Int,
    val hostId: Int,
    val header: String?,
    val description: String?,
    val imageUrl: String?,
    val imageAltText: String,
    val urlLink: String?,
    val hyperlinkButtonText: String?,
    val timeout: Long,
    val signedImageUrl: String,
    val malfunction: Boolean
)
