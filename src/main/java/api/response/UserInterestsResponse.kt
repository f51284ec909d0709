/*
 * Maps one user interest from JSON; the key "codCliente" is stored as clientCode, and
 * formQuestionDTOList holds its form questions or null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UserInterestsResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("codCliente") val clientCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("formQuestionDTOList") val formQuestionDTOList: List<FormQuestionDTOResponse>? = null
)
