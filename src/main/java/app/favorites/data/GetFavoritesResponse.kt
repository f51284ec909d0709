/*
 * Gson model of one page of favorites: paging counters plus the items on that page.
 */
package app.favorites.data

import com.google.gson.annotations.SerializedName

data class GetFavoritesResponse(
    @SerializedName("itemsPerPage") val itemsPerPage: Int,
    @SerializedName("numPages") val numPages: Int,
    @SerializedName("itemsTotal") val itemsTotal: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("items") val items: List<FavoriteResponse>,
)
