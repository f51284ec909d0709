package dto

import com.google.gson.annotations.SerializedName

/**
 * A challenge as the server sends it; data.mapping.toEntity turns it into the app's challenge.
 * state, type and timeUnit are the enum names as text.
 */
data class Challenge(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("startDate") val startDate: Long = 0,
    @SerializedName("endDate") val endDate: Long = 0,
    @SerializedName("public") val isPublic: Boolean = false,
    @SerializedName("target") val target: String = "",
    @SerializedName("personal") val isPersonal: Boolean = false,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("timeUnit") val timeUnit: String? = null,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("success") val success: Boolean = false
)
