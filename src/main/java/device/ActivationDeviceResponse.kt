/*
 * Holds one device activation record filled in from JSON by Gson, with value equality and hashing
 * over all nine fields.
 */
package device

import com.google.gson.annotations.SerializedName

/**
 * Fields have private setters, so values are filled in only by the deserializer through the SerializedName
 * field keys.
 */
class ActivationDeviceResponse {
    /**
     * If the JSON has no id, this lateinit field stays unset, and equals, hashCode and toString
     * then throw UninitializedPropertyAccessException when they read it.
     */
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("deviceName")
    var deviceName: String? = null
        private set

    @SerializedName("clientCode")
    var clientCode: String? = null
        private set

    @SerializedName("userId")
    var userId: String? = null
        private set

    @SerializedName("deviceModel")
    var deviceModel: String? = null
        private set

    /**
     * Because the class has a no-argument constructor, Gson starts from these defaults, so absent
     * keys leave active false and the two dates 0.
     */
    @SerializedName("active")
    var active: Boolean = false
        private set

    @SerializedName("modificationDate")
    var modificationDate: Long = 0
        private set

    @SerializedName("createdDate")
    var createdDate: Long = 0
        private set

    /**
     * Like id, deviceId throws on first read inside equals, hashCode or toString if the JSON
     * omitted it.
     */
    @SerializedName("deviceId")
    lateinit var deviceId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActivationDeviceResponse) return false

        if (id != other.id) return false
        if (deviceName != other.deviceName) return false
        if (clientCode != other.clientCode) return false
        if (userId != other.userId) return false
        if (deviceModel != other.deviceModel) return false
        if (active != other.active) return false
        if (modificationDate != other.modificationDate) return false
        if (createdDate != other.createdDate) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order equals compares them, multiplying by 31 at each
        // step; a null string adds 0, and active adds 1 or 0.
        var result = id.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (clientCode?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + modificationDate.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivationDeviceResponse(id=$id, deviceName=$deviceName, clientCode=$clientCode, userId=$userId, deviceModel=$deviceModel, active=$active, modificationDate=$modificationDate, createdDate=$createdDate, deviceId=$deviceId)"
    }

}
