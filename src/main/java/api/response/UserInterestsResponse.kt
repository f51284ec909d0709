package api.response

import n8.c_2

/**
 * Wire key "codCliente" maps to clientCode; questions list is null when the payload omits it.
 */
data class UserInterestsResponse(
    @c_2("id") val id: Int = 0,
    @c_2("codCliente") val clientCode: String? = null,
    @c_2("name") val name: String? = null,
    @c_2("active") val active: Boolean = false,
    @c_2("formQuestionDTOList") val formQuestionDTOList: List<FormQuestionDTOResponse>? = null
)
