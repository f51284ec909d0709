/*
 * Describes one configurable field as parsed from JSON, with several Spanish keys bound to
 * differently named properties; flags default to false.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * fatherParameterType is typed Any?, so Gson fills it with whatever JSON shape arrives; a JSON 3
 * becomes the Double 3.0, unlike the Int-typed childParameterType.
 */
data class FieldsResponse(
    @SerializedName("id") val idString: String = "",
    @SerializedName("tipoParametro") val parameterType: Int = 0,
    @SerializedName("alta") val alta: Boolean = false,
    @SerializedName("modificacion") val modification: Boolean = false,
    @SerializedName("obligatorio") val mandatory: Boolean = false,
    @SerializedName("defaultValue") val defaultValueString: String? = "",
    @SerializedName("multipleId") val multipleId: Int? = null,
    @SerializedName("valueMap") val valueMap: List<ValueMapResponse>? = null,
    @SerializedName("tipoParametroPadre") val fatherParameterType: Any? = null,
    @SerializedName("tipoParametroHijo") val childParameterType: Int? = null
)
