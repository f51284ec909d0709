/*
 * Holds statistics fields; every parameter has a default, so callers may pass any subset by name,
 * even none.
 */
package app.loan

data class Stats(
    val _id: Long = 0,
    val id: String = "",
    val dateOpen: Long = 0,
    val dateClose: Long = 0,
    val checkoutId: String? = null,
    val recordId: String? = null,
    val pages: Double = 0.0,
    val readingPercentage: Double = 0.0,
    val isClosed: Boolean = false,
    val chapter: String? = null,
    val isAudio: Boolean = false,
    val isVideo: Boolean = false
)
