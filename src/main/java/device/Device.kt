package device

import com.google.gson.annotations.SerializedName

/**
 * A device activation of the patron's account, as the activation service sends and takes it.
 */
data class Device(
    @SerializedName("id") var id: String,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("clientCode") val clientCode: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("modificationDate") val modificationDate: Long?,
    @SerializedName("createdDate") val createdDate: Long?,
    @SerializedName("deviceId") var deviceId: String
)
