/*
 * Holds the version and build strings read from JSON, each defaulting to empty.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("version") val versionString: String = "",
    @SerializedName("build") val buildString: String = ""
)
