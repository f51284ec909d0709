/*
 * Groups ValueResponse entries under an optional parentId; both fields may be null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ValueMapResponse(
    @SerializedName("parentId") val parentId: Int? = null,
    @SerializedName("values") val values: List<ValueResponse>? = null
)
