package app.favorites.data

import n8.c_2

/**
 * One page of favorites together with the paging totals needed to request further pages.
 */
data class GetFavoritesResponse(
    @c_2("itemsPerPage") val itemsPerPage: Int,
    @c_2("numPages") val numPages: Int,
    @c_2("itemsTotal") val itemsTotal: Int,
    @c_2("page") val page: Int,
    @c_2("items") val items: List<FavoriteResponse>,
)
