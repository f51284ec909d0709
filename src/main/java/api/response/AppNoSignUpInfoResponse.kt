/*
 * Carries a message and link text, both defaulting to empty strings.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class AppNoSignUpInfoResponse(
    @SerializedName("message") val messageString: String? = "",
    @SerializedName("link") val linkString: String? = ""
)
