package app.data.response

import n8.c_2

/**
 * Last reading response from remote API.
 */
data class LastReadingResponse(
    @c_2("dateLastRead") val dateLastRead: Long?,
    @c_2("libraryId") val libraryId: String?,
    @c_2("progress") val progress: Double?,
    @c_2("locationCfi") val locationCfi: String?,  // CFI position string
    @c_2("hRef") val hRef: String?,
    @c_2("id") val id: String,
    @c_2("userId") val userId: String,
    @c_2("deviceId") val deviceId: String?,
    @c_2("deviceName") val deviceName: String?,
    @c_2("bookId") val recordId: String
)
