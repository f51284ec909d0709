package rss.response

import n8.c_2

/**
 * Each property maps to the JSON key named in its annotation; title, resourceType and rhId must be
 * present.
 */
data class  ItemRssResponse(
    @c_2("title") val title: String,
    @c_2("description") val description: String?,
    @c_2("date") val date: String?,
    @c_2("length") val length: String?,
    @c_2("cover") val cover: String?,
    @c_2("resourceType") val resourceType: String,
    @c_2("rhId") val rhId: String
)
