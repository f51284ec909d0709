package app.loan

/**
 * A bookmark (cue) in an audio or video title, as the NubePlayer service and table Bookmark keep
 * it; the pending flags mark what still has to be sent to the server.
 */
data class MediaBookmark(
    val id: String? = null,
    val recordId: String = "",
    val userId: String? = "",
    val title: String? = "",
    val chapter: Long = 0,
    val cueTime: Long = 0,
    val image: String? = "",
    val isPendingAdd: Boolean = false,
    val isPendingUpdate: Boolean = false
)
