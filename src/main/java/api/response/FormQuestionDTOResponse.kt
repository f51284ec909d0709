/*
 * Describes one form question with its type, texts and a list of possible answers whose elements
 * may be null; multiple defaults to false.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class FormQuestionDTOResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("formResponseDTOList") val formResponseDTOList: List<FormResponseDTOResponse?>? = null,
    @SerializedName("multiple") val multiple: Boolean = false
)
