/*
 * One page of RSS results parsed by Gson: nullable paging counters plus the list of items.
 */
package rss.response

import com.google.gson.annotations.SerializedName

data class RecordsRssResponse(

    @SerializedName("itemsPerPage") val itemsPerPage: Int?,

    @SerializedName("numPages") val numPages: Int?,

    @SerializedName("itemsTotal") val itemsTotal: Int?,

    @SerializedName("page") val page: Int?,

    @SerializedName("items") val items: List<ItemRssResponse>


)
