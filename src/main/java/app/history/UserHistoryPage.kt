package app.history

import app.model.RecordHistory
import com.google.gson.annotations.SerializedName

/** One page of the patron's history of titles. */
data class UserHistoryPage(
    @SerializedName("content") val content: List<RecordHistory>? = null,
    @SerializedName("totalElements") val totalElements: Int = 0
)
