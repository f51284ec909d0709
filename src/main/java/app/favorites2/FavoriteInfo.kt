/*
 * Bundles favorite records with a total count that is carried separately.
 */
package app.favorites2

data class FavoriteInfo(
    val favorites: List<FavoriteRecord>,
    val totalFavorites: Int
)
