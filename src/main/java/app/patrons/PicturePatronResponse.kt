/*
 * Gson-mapped patron picture response; field names follow the JSON keys except profilePicture,
 * which reads the profilePictureUrl key.
 */
package app.patrons

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when its key is absent.
 */
data class PicturePatronResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("session")
    val session: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("profilePictureUrl")
    val profilePicture: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("customer")
    val customer: String? = null,
    @SerializedName("externalId")
    val externalId: String? = null,
)
