package app.data.response

import n8.c_2

data class RecordInfoResponse(
    @field:c_2("externalType") val externalType: String?,
    @field:c_2("resourceId") val resourceId: String?,
    @field:c_2("signature") val signature: String?,
    @field:c_2("pending") val pending: Boolean?,
    @field:c_2("streams") val streams: List<StreamsResponse>?,
    @field:c_2("format") val format: String,
    @field:c_2("numeroInformatico") val itNumber: String,
    @field:c_2("creationDate") val creationDate: Long?,
    @field:c_2("ocsId") val ocsResourceId: String?,
    @field:c_2("path") val path: String?,
    @field:c_2("fromOpl") val fromOpl: Boolean?,
    @field:c_2("size") val size: Int,
    @field:c_2("id") val id: Int,
    @field:c_2("originalPath") val originalPath: String?,
    @field:c_2("physical") val physical: Boolean?,
    @field:c_2("fileFormat") val fileFormat: String?
)
