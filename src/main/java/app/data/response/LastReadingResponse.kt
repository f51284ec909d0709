package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Last reading response from remote API.
 */
data class LastReadingResponse(
    @SerializedName("dateLastRead") val dateLastRead: Long?,
    @SerializedName("libraryId") val libraryId: String?,
    @SerializedName("progress") val progress: Double?,
    @SerializedName("locationCfi") val locationCfi: String?,  // CFI position string
    @SerializedName("hRef") val hRef: String?,
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("bookId") val recordId: String
)
