package app.model4

import com.google.gson.annotations.SerializedName

/**
 * The setters are private, so type and url can only be assigned inside this class or by reflective
 * field access. The SerializedName annotation targets the backing fields.
 */
class SsoResponse {
    @field:SerializedName("type")
    var type: String? = null
        private set

    @field:SerializedName("url")
    var url: String? = null
        private set

    /**
     * Equality and hashCode both use type and url only. Two instances with both values null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoResponse) return false

        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null type gives 0, so the result is then just url's hash.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SSOResponse(type=$type, url=$url)"
    }
}
