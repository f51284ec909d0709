package app.data.response

import n8.c_2

data class StreamsResponse(
    @field:c_2("inputEncoding") val inputEncoding:String? = null,
    @field:c_2("streamId") val streamId:String? = null,
    @field:c_2("dependsOn") val dependsOn: List<String>? = null,
    @field:c_2("size") val size:Int? = null,
    @field:c_2("pctOverTotal") val pctOverTotal:Double? = null,
    @field:c_2("mediaType") val mediaType:String? = null,
    @field:c_2("href") val href:String?= null
)
