package app.data.response

import n8.c_2

data class RecordMediaInfoResponse(
    @field:c_2("externalType") val externalType: String?,
    @field:c_2("numeroInformatico") val itNumber: String?,
    @field:c_2("titulo") val title: String?,
    @field:c_2("longitudSegundosMp3") val duration: Long?,
    @field:c_2("ocsId") val ocsId: Int?,
    @field:c_2("audiobookCb") val audiobookCb: Boolean?,
    @field:c_2("path") val path: String?,
    @field:c_2("ocsResourceId") val ocsResourceId: String?,
    @field:c_2("size") val size: Long?,
    @field:c_2("inCloud") val inCloud: Boolean?,
    @field:c_2("id") val id: Int,
    @field:c_2("physical") val physical: Boolean,
    @field:c_2("nubeplayerId") val nubeplayerId: String?,
    @field:c_2("fileFormat") val fileFormat: String?
)
