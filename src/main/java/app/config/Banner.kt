/*
 * One banner's display data; only id, url, image and align may be null.
 */
package app.config

data class Banner(
    val id: String?,
    val hostId: Int,
    val ordering: Int,
    val title: String,
    val content: String,
    val url: String?,
    val image: String?,
    val align: String?
)
