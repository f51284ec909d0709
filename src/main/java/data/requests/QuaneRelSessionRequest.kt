/*
 * Gson request body pairing a list of account ids with an external listener id. equals and
 * hashCode are overridden so that two requests holding arrays with the same content count as
 * equal.
 */
package data.requests

import com.google.gson.annotations.SerializedName

data class QuaneRelSessionRequest(
    @SerializedName("account_ids") private val mAccounts: Array<String>,
    @SerializedName("external_listener_id") private val externalListenerId: String
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null and any object of another runtime class, which makes the cast below
        // safe.
        if (javaClass != other?.javaClass) return false

        other as QuaneRelSessionRequest

        if (!mAccounts.contentEquals(other.mAccounts)) return false
        if (externalListenerId != other.externalListenerId) return false

        return true
    }

    /**
     * Uses contentHashCode so that requests that are equal by content also hash alike, which
     * hash-based sets and maps need.
     */
    override fun hashCode(): Int {
        var result = mAccounts.contentHashCode()
        result = 31 * result + externalListenerId.hashCode()
        return result
    }
}
