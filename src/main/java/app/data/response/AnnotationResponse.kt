package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Annotation response from remote API.
 */
data class AnnotationResponse(
    @SerializedName("id") var id: String,
    @SerializedName("userId") var userId: String,
    @SerializedName("libraryId") var libraryId: String,
    @SerializedName("bookId") var bookId: String,
    @SerializedName("isBookmark") val isBookmark: Boolean,
    @SerializedName("createDate") val createDate: Long,
    @SerializedName("notes") val notes: String?,
    @SerializedName("selectedText") val selectedText: String?,
    @SerializedName("idRef") val idRef: String?,
    @SerializedName("locationCfi") val locationCfi: String?,  // CFI position string
    @SerializedName("color") val color: String?,
    @SerializedName("progress") val progress: Double
)
