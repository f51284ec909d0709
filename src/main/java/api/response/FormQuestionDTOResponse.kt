package api.response

import n8.c_2

/**
 * Entries in formResponseDTOList may themselves be null, not just the list.
 */
data class FormQuestionDTOResponse(
    @c_2("id") val id: Int = 0,
    @c_2("order") val order: Int = 0,
    @c_2("type") val type: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("formResponseDTOList") val formResponseDTOList: List<FormResponseDTOResponse?>? = null,
    @c_2("multiple") val multiple: Boolean = false
)
