package quanerel

import com.google.gson.annotations.SerializedName

/** The audiobook engine's session for the patron's accounts (POST /v4/sessions). */
data class QuaneRelSessionResponse(
    @SerializedName("session") val session: String = ""
)
