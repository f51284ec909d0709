package api.response

import n8.c_2

//option de Tipo de Login
data class LoginOptionsResponse(
    @c_2("library") val libraryString: String = "",
    @c_2("name") val nameString: String = "",
    @c_2("integration") val integrationString: String = "",
    @c_2("fields") val fields: List<String>? = null
)
