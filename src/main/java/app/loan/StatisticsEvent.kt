package app.loan

/**
 * One reading or listening session kept until it is sent to the statistics service: when it was
 * opened and closed (epoch millis), the loan, the chapter and how far the patron got, and whether
 * it was an audio or a video session (else a reading one); rowId is its local row
 * (StatisticsEventReader._id), marked synced once the server has taken it.
 */
data class StatisticsEvent(
    val recordId: String = "",
    val checkoutId: String? = null,
    val chapter: String? = null,
    val pages: Long = 0L,
    val readingPercentage: Double = 0.0,
    val dateOpen: Long = 0L,
    val dateClose: Long = 0L,
    val isAudio: Boolean = false,
    val isVideo: Boolean = false,
    val rowId: Long = 0L
)
