package api.response

import n8.c_2

//option de registro
data class RegisterOptionsResponse(
    @c_2("library") val libraryString: String = "",
    @c_2("name") val nameString: String = "",
    @c_2("fields") val fields: List<FieldsResponse>? = null,
    @c_2("multipleId") val multipleId: Int? = null
)
