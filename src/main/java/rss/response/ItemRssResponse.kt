/*
 * Gson maps one RSS item object onto this class; title, resourceType and rhId are typed non-null,
 * the rest nullable.
 */
package rss.response

import com.google.gson.annotations.SerializedName

data class  ItemRssResponse(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("length") val length: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("resourceType") val resourceType: String,
    @SerializedName("rhId") val rhId: String
)
