package app.loan

/**
 * A reading annotation as the data layer syncs it with the partner service (/annotations/v2):
 * the wire fields of AnnotationResponse plus the local sync state (version, modified, deleted,
 * synced) that decides which side wins.
 */
data class AnnotationId(
    val id: String,
    val userId: String = "",
    val libraryId: String = "",
    val bookId: String = "",
    val isBookmark: Boolean = false,
    val createDate: Long = 0L,
    val notes: String? = null,
    val selectedText: String? = null,
    val idRef: String? = null,
    val locationCfi: String? = null,
    val color: String? = null,
    val progress: Double = 0.0,
    val version: Long = 0L,
    val isModified: Boolean = false,
    var isDeleted: Boolean = false,
    val synced: Boolean = false
)
