package app.loan

/**
 * Where the patron left a title: position (CFI for ebooks, milliseconds for media), chapter and
 * progress, with the time it was saved; kept locally (table LastUsed) and synced with the server
 * for the signed-in patron and library.
 */
data class LastMedia(
    var recordId: String = "",
    var id: String = "",
    var timestamp: Long = 0,
    var position: String = "",
    var chapter: String? = null,
    var progress: Double = 0.0,
    var clientId: String = "",
    var userId: String = "",
    var storagePath: String? = null,
    var cacheDir: String? = null
)
