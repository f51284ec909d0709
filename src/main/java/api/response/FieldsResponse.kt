package api.response

import n8.c_2

/**
 * JSON keys differ from property names, so renaming a property keeps the mapping but changing a
 * key breaks it.
 */
data class FieldsResponse(
    @c_2("id") val idString: String = "",
    @c_2("tipoParametro") val parameterType: Int = 0,
    @c_2("alta") val alta: Boolean = false,
    @c_2("modificacion") val modification: Boolean = false,
    @c_2("obligatorio") val mandatory: Boolean = false,
    @c_2("defaultValue") val defaultValueString: String? = "",
    @c_2("multipleId") val multipleId: Int? = null,
    @c_2("valueMap") val valueMap: List<ValueMapResponse>? = null,
    @c_2("tipoParametroPadre") val fatherParameterType: Any? = null,
    @c_2("tipoParametroHijo") val childParameterType: Int? = null
)
