/*
 * Gson maps a hold record from JSON onto GetHoldResponse, binding each property to the key named
 * in its SerializedName annotation. Every property is nullable and defaults to null, so any key
 * missing from the payload leaves its property null. Callers must null-check each value, including
 * available and holdQueuePosition, which arrives as a string rather than a number.
 */
package app.hold

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM. Gson can use it and then fill in only the fields present in the JSON.
 */
data class GetHoldResponse(
    @SerializedName("patronId")        val patronId: String? = null,
    @SerializedName("author")          val author: String? = null,
    @SerializedName("available")       val available: Boolean? = null,
    @SerializedName("format")          val format: String? = null,
    @SerializedName("holdQueuePosition") val holdQueuePosition: String? = null,
    @SerializedName("physicalFormat")  val physicalFormat: String? = null,
    @SerializedName("recordhunkId")    val recordHunkId: String? = null,
    @SerializedName("title")           val title: String? = null,
    @SerializedName("specialFormat")   val specialFormat: String? = null,
    @SerializedName("recordId")        val recordId: String? = null,
    @SerializedName("coverURL")        val coverURL: String? = null,
    @SerializedName("availableUntilTime") val availableUntilTime: String? = null,
    @SerializedName("startTime")       val startTime: String? = null,
    @SerializedName("notifiedTime")    val notifiedTime: String? = null,
    @SerializedName("id")              val id: String? = null,
    @SerializedName("issueDate")       val issueDate: String? = null,
    @SerializedName("parentRecordId")  val parentRecordId: String? = null,
    @SerializedName("status")          val status: String? = null,
    @SerializedName("rssRhId")         val rssRhId: String? = null
)
