package bookclub

import app.data.response.RecordBookResponse
import com.google.gson.annotations.SerializedName

/** One carousel of the Book Club (learning experiences) page: a title and its records. */
data class BookClubCarousel(
    @SerializedName("title") val title: String = "",
    @SerializedName("items") val items: List<RecordBookResponse> = emptyList()
)
