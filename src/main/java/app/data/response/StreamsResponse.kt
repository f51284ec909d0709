/*
 * Gson model for one element of RecordInfoResponse.streams. Every field defaults to null, so
 * Kotlin code can build partial instances, and keys absent from the JSON stay null.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class StreamsResponse(
    @field:SerializedName("inputEncoding") val inputEncoding:String? = null,
    @field:SerializedName("streamId") val streamId:String? = null,
    @field:SerializedName("dependsOn") val dependsOn: List<String>? = null,
    @field:SerializedName("size") val size:Int? = null,
    @field:SerializedName("pctOverTotal") val pctOverTotal:Double? = null,
    @field:SerializedName("mediaType") val mediaType:String? = null,
    @field:SerializedName("href") val href:String?= null
)
