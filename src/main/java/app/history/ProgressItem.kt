package app.history

import com.google.gson.annotations.SerializedName

/** Reading progress of one title in the patron's history (0..100, or null when unknown). */
data class ProgressItem(
    @SerializedName("recordId") val recordId: String = "",
    @SerializedName("progress") val progress: Float? = null
)
