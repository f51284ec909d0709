package api.response

import com.google.gson.annotations.SerializedName

//option de Tipo de Login
data class LoginOptionsResponse(
    @SerializedName("library") val libraryString: String = "",
    @SerializedName("name") val nameString: String = "",
    @SerializedName("integration") val integrationString: String = "",
    @SerializedName("fields") val fields: List<String>? = null
)
