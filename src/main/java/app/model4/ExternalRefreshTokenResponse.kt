/*
 * Gson model for the tokens returned by a refresh.
 */
package app.model4

import com.google.gson.annotations.SerializedName

/**
 * The defaults are "", -1 for expiresIn, and "" for the nullable idToken.
 */
data class ExternalRefreshTokenResponse(
    @SerializedName("tokenType")
    val tokenType: String = "",
    @SerializedName("accessToken")
    val accessToken: String = "",
    @SerializedName("expiresIn")
    val expiresIn: Long = -1,
    @SerializedName("refreshToken")
    val refreshToken: String = "",
    @SerializedName("idToken")
    val idToken: String? = "",
)
