/*
 * Maps the catalogue type codes used in section data to a fixed set of constants, and each
 * constant to a title string resource. toString returns the code rather than the constant name,
 * and fromTypeCatalog compares against toString ignoring case. Lookup therefore matches codes such
 * as "novedades", not names such as JUST_ARRIVED. Unknown or null codes fall back to GENERIC.
 */
package catalogue;

import es.velvitro.cra.R;

public enum CatalogueType {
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

    private final String typeCatalog;

    CatalogueType(String typeCatalog) {
        this.typeCatalog = typeCatalog;
    }

    /**
     * For example, "MasVisitados" gives MOST_VISITED because case is ignored, while "MOST_VISITED"
     * matches no code and gives GENERIC.
     */
    public static CatalogueType fromTypeCatalog(String typeCatalog) {
        for (CatalogueType catalogueType : values()) {
            if (catalogueType.toString().equalsIgnoreCase(typeCatalog)) {
                return catalogueType;
            }
        }

        return GENERIC;
    }

    public int getTitleResId() {
        switch (this) {
            case JUST_ARRIVED:
                return R.string.STRING_CATALOGUE_TYPE_JUST_ARRIVED;
            case MOST_VISITED:
                return R.string.STRING_CATALOGUE_TYPE_MOST_VISITED;
            case MOST_VISITED_LAST_MONTH:
                return R.string.STRING_CATALOGUE_TYPE_MOST_VISITED_LAST_MONTH;
            case MOST_POPULAR:
                return R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR;
            case MOST_POPULAR_LAST_MONTH:
                return R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR_LAST_MONTH;
            case FEATURED:
                return R.string.STRING_CATALOGUE_TYPE_FEATURED;
            case RECOMMENDED_FOR_YOU:
                return R.string.STRING_CATALOGUE_TYPE_RECOMMENDED_FOR_YOU;
            // GENERIC and the two selection-based generic types all share the general catalogue
            // title.
            default:
                return R.string.CATALOG_TITLE;
        }
    }

    /**
     * fromTypeCatalog matches against this value, so changing it changes which codes are accepted.
     */
    @Override
    public String toString() {
        return typeCatalog;
    }
}
