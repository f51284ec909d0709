/*
 * Holds one history entry; every property has a default, so callers can name only the fields they
 * know, and issueDate and rssRhId default to empty strings, not null.
 */
package app.model

data class RecordHistory(
        val recordId: String? = null,
        val title: String? = null,
        val author: String? = null,
        val cover: String? = null,
        val format: String? = null,
        val iconId: String? = null,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val type: String? = null,
        val issueDate: String? = "",
        val rssRhId: String? = "",
        val availability: Availability? = null,
        val urlCertificate: String = "",
        val isContainer: Boolean = false,
        val containerData: ContainerData? = null
)
