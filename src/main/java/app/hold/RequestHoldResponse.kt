/*
 * RequestHoldResponse holds the JSON that Gson parses for a hold request, with each property bound
 * to its SerializedName key. Unlike GetHoldResponse, some fields are non-nullable: a missing
 * available key leaves false, and missing physicalFormat or parentRecordId keys leave empty
 * strings.
 */
package app.hold

import com.google.gson.annotations.SerializedName

/**
 * id, specialFormat and rssRhId are declared var, so callers can reassign them after parsing. The
 * other properties stay fixed once the object is built.
 */
data class RequestHoldResponse(
    @SerializedName("id")                  var id: String? = null,
    @SerializedName("recordId")            val recordId: String? = null,
    @SerializedName("available")           val available: Boolean = false,
    @SerializedName("startTime")           val startTime: String? = null,
    @SerializedName("notifiedTime")        val notifiedTime: String? = null,
    @SerializedName("availableUntilTime")  val availableUntilTime: String? = null,
    @SerializedName("status")              val status: String? = null,
    @SerializedName("issueDate")           val issueDate: String? = null,
    @SerializedName("title")               val title: String? = null,
    @SerializedName("author")              val author: String? = null,
    @SerializedName("coverURL")            val coverURL: String? = null,
    @SerializedName("format")              val format: String? = null,
    @SerializedName("physicalFormat")      val physicalFormat: String = "",
    @SerializedName("parentRecordId")      val parentRecordId: String = "",
    @SerializedName("specialFormat")       var specialFormat: String? = null,
    @SerializedName("rssRhId")             var rssRhId: String? = null
)
