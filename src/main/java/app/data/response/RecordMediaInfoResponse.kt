/*
 * Gson model for a record's media details, mapping JSON keys such as titulo and
 * longitudSegundosMp3 onto other property names. id and physical are non-nullable primitives, so a
 * missing key leaves them at 0 and false. The nullable fields come back null when their keys are
 * absent.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class RecordMediaInfoResponse(
    @field:SerializedName("externalType") val externalType: String?,
    @field:SerializedName("numeroInformatico") val itNumber: String?,
    @field:SerializedName("titulo") val title: String?,
    @field:SerializedName("longitudSegundosMp3") val duration: Long?,
    @field:SerializedName("ocsId") val ocsId: Int?,
    @field:SerializedName("audiobookCb") val audiobookCb: Boolean?,
    @field:SerializedName("path") val path: String?,
    @field:SerializedName("ocsResourceId") val ocsResourceId: String?,
    @field:SerializedName("size") val size: Long?,
    @field:SerializedName("inCloud") val inCloud: Boolean?,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("physical") val physical: Boolean,
    @field:SerializedName("nubeplayerId") val nubeplayerId: String?,
    @field:SerializedName("fileFormat") val fileFormat: String?
)
