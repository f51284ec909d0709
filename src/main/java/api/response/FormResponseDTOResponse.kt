/*
 * Represents one answer option that can nest further answers of the same type, forming a tree
 * whose depth is set only by the JSON.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class FormResponseDTOResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("formResponseDTOList") val formResponseDTOList: List<FormResponseDTOResponse?>? = null
)
