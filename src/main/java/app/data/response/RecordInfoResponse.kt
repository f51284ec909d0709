/*
 * Gson model for one record object, mapping JSON keys such as numeroInformatico and ocsId onto
 * other property names. Most fields are nullable because Gson leaves absent keys null. format and
 * itNumber are declared non-null, but Gson fills fields reflectively, so a missing key still
 * yields null there, and a missing size or id becomes 0.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class RecordInfoResponse(
    @field:SerializedName("externalType") val externalType: String?,
    @field:SerializedName("resourceId") val resourceId: String?,
    @field:SerializedName("signature") val signature: String?,
    @field:SerializedName("pending") val pending: Boolean?,
    @field:SerializedName("streams") val streams: List<StreamsResponse>?,
    @field:SerializedName("format") val format: String,
    @field:SerializedName("numeroInformatico") val itNumber: String,
    @field:SerializedName("creationDate") val creationDate: Long?,
    @field:SerializedName("ocsId") val ocsResourceId: String?,
    @field:SerializedName("path") val path: String?,
    @field:SerializedName("fromOpl") val fromOpl: Boolean?,
    @field:SerializedName("size") val size: Int,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("originalPath") val originalPath: String?,
    @field:SerializedName("physical") val physical: Boolean?,
    @field:SerializedName("fileFormat") val fileFormat: String?
)
