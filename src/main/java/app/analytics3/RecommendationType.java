/*
 * Gives each recommendation kind a fixed code returned by getTypeRecomendation; toString is not
 * overridden, so it still yields the constant name, e.g. ALSO_BOUGHT.
 */
package app.analytics3;

public enum RecommendationType {
    ALSO_VIEWED("OTHER_USERS_ALSO_VIEWED"),
    ALSO_BOUGHT("OTHER_USERS_ALSO_BOUGHT"),
    RECOMMENDATIONS("RECOMMENDATIONS_FOR_USER");

    private final String typeRecomendation;

    RecommendationType(String typeRecomendation) {
        this.typeRecomendation = typeRecomendation;
    }

    public String getTypeRecomendation() {
        return typeRecomendation;
    }
}
