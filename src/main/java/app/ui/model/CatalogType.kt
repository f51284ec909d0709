/*
 * Maps catalog keys to catalog types and to label string resources. Because toString returns the
 * key, findByCatalog compares its input with the keys, not the constant names, ignoring case, and
 * returns GENERIC for null or unmatched input.
 */
package app.ui.model

import es.velvitro.cra.R

enum class CatalogType(private val catalog: String) {
    JUST_ARRIVED("novedades"),
    MOST_VISITED("masvisitados"),
    MOST_VISITED_LAST_MONTH("masvisitadosultimos30dias"),
    MOST_POPULAR("masprestados"),
    MOST_POPULAR_LAST_MONTH("masprestadosultimos30dias"),
    FEATURED("destacados"),
    RECOMMENDED_FOR_YOU("recommendedForYou"),
    GENERIC("generic"),
    GENERIC_BY_SELECTION("genericBySelection"),
    GENERIC_BY_LIST_SELECTION("genericByListSelection");
    companion object {
        /**
         * Example: "Destacados" yields FEATURED, while "FEATURED" matches no key and yields
         * GENERIC.
         */
        fun findByCatalog(data: String?): CatalogType {
            for (catalogType in values()) {
                if (catalogType.toString().equals(data, true)) return catalogType
            }
            return GENERIC
        }
    }

    /**
     * The three GENERIC types go through the else branch and share one resource.
     */
    val stringResId: Int
        get() = when (this) {
            CatalogType.JUST_ARRIVED -> R.string.STRING_CATALOGUE_TYPE_JUST_ARRIVED
            CatalogType.MOST_VISITED -> R.string.STRING_CATALOGUE_TYPE_MOST_VISITED
            CatalogType.MOST_VISITED_LAST_MONTH -> R.string.STRING_CATALOGUE_TYPE_MOST_VISITED_LAST_MONTH
            CatalogType.MOST_POPULAR -> R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR
            CatalogType.MOST_POPULAR_LAST_MONTH -> R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR_LAST_MONTH
            CatalogType.FEATURED -> R.string.STRING_CATALOGUE_TYPE_FEATURED
            CatalogType.RECOMMENDED_FOR_YOU -> R.string.STRING_CATALOGUE_TYPE_RECOMMENDED_FOR_YOU
            else -> R.string.STRING_HOLD_STATUS_WAITING
        }

    override fun toString(): String {
        return catalog
    }
}
