/*
 * Gson writes both fields by reflection even though they are val; a key absent from the reply
 * leaves the initial value.
 */
package login

import com.google.gson.annotations.SerializedName

/**
 * Reply of the library's token endpoint: the session token and its lifetime in seconds.
 */
class OtkTokenResponse {
    @SerializedName("token")
    val token: String = ""

    @SerializedName("expiresIn")
    val expiresIn: Long = 0
}
