package api.response

import com.google.gson.annotations.SerializedName

//option de registro
data class RegisterOptionsResponse(
    @SerializedName("library") val libraryString: String = "",
    @SerializedName("name") val nameString: String = "",
    @SerializedName("fields") val fields: List<FieldsResponse>? = null,
    @SerializedName("multipleId") val multipleId: Int? = null
)
