package app.loan

/** One downloadable chunk of a QuaneRel license: its size and its offset in the content. */
data class LicenseChunk(
    val size: Int = 0,
    val offset: Int = 0
)
