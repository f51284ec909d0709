package api.response

import n8.c_2

/**
 * Wire keys are Spanish: "tipoParametro", "modificacion", "obligatorio" map to the English-named
 * properties; "alta" keeps its name.
 */
data class UserParameterResponse(

    @c_2("id") val id: Int = 0,
    @c_2("tipoParametro") val parameterType: Int = 0,
    @c_2("alta") val alta: Boolean = false,
    @c_2("modificacion") val modification: Boolean = false,
    @c_2("obligatorio") val mandatory: Boolean = false,
    @c_2("defaultValue") val defaultValueString: String = "",
    @c_2("multipleId") val multipleId: Int? = null
)
