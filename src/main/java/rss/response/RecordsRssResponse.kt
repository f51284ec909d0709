package rss.response

import n8.c_2

/**
 * All paging fields may be absent; only items is required.
 */
data class RecordsRssResponse(

    @c_2("itemsPerPage") val itemsPerPage: Int?,

    @c_2("numPages") val numPages: Int?,

    @c_2("itemsTotal") val itemsTotal: Int?,

    @c_2("page") val page: Int?,

    @c_2("items") val items: List<ItemRssResponse>


)
