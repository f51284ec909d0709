/*
 * Gson-mapped tutor entry whose fields read the same-named JSON keys.
 */
package app.patrons

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null.
 */
data class PatronsResponseTutors(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("hostId")
    val hostId: Int? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("tutorMail")
    var tutorMail: String? = null,
)
