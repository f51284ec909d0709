/*
 * Gson target for a client's JSON description, including a nested sso object.
 */
package app.model4

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. The JSON key logo_carnet maps to logoLicense.
 */
data class ClientLibraryResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("appsId")
    val appsId: List<String>? = null,
    @SerializedName("favicon")
    val favicon: String? = null,
    @SerializedName("logo_carnet")
    val logoLicense: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("sso")
    val sso: SsoResponse? = null
)
