/*
 * A show flag with an image URL and a target URL, both of which may be null.
 */
package app.config

data class HomeBanner(
    val show: Boolean,
    val imageUrl: String?,
    val targetUrl: String?
)
