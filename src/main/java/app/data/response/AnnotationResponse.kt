package app.data.response

import n8.c_2

/**
 * Annotation response from remote API.
 */
data class AnnotationResponse(
    @c_2("id") var id: String,
    @c_2("userId") var userId: String,
    @c_2("libraryId") var libraryId: String,
    @c_2("bookId") var bookId: String,
    @c_2("isBookmark") val isBookmark: Boolean,
    @c_2("createDate") val createDate: Long,
    @c_2("notes") val notes: String?,
    @c_2("selectedText") val selectedText: String?,
    @c_2("idRef") val idRef: String?,
    @c_2("locationCfi") val locationCfi: String?,  // CFI position string
    @c_2("color") val color: String?,
    @c_2("progress") val progress: Double
)
