/*
 * Describes one user parameter read by Gson; the keys "tipoParametro", "modificacion" and
 * "obligatorio" map to parameterType, modification and mandatory, "alta" keeps its name, and
 * multipleId may be null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UserParameterResponse(

    @SerializedName("id") val id: Int = 0,
    @SerializedName("tipoParametro") val parameterType: Int = 0,
    @SerializedName("alta") val alta: Boolean = false,
    @SerializedName("modificacion") val modification: Boolean = false,
    @SerializedName("obligatorio") val mandatory: Boolean = false,
    @SerializedName("defaultValue") val defaultValueString: String = "",
    @SerializedName("multipleId") val multipleId: Int? = null
)
