package api.response

import n8.c_2

/**
 * Nests its own type through formResponseDTOList, so each level can hold further responses.
 */
data class FormResponseDTOResponse(
    @c_2("id") val id: Int = 0,
    @c_2("order") val order: Int = 0,
    @c_2("uuid") val uuid: String? = null,
    @c_2("text") val text: String? = null,
    @c_2("formResponseDTOList") val formResponseDTOList: List<FormResponseDTOResponse?>? = null
)
