/*
 * Maps each screen constant to the register code passed to its constructor, and exposes that code
 * through both getTypeRegister and toString.
 */
package app.analytics3;

public enum ScreenType {
    CATALOG("INIT_SCREEN"),
    LISTS("RECORD_SCREEN"),
    RESULT_NAV("RESULT_NAV"),
    RECORD_SCREEN("RECORD_SCREEN"),
    EXTERNAL_REQUEST("EXTERNAL_REQUEST"),
    API_REQUEST("API_REQUEST"),
    USER_SCREENS("USER_SCREENS"),
    BOOK_CLUB_APP("BOOKCLUB_APP"),
    USER_HOLDS_SCREEN("USER_HOLD_SCREEN"),
    USER_FAVORITES_SCREEN("USER_FAV_SCREEN"),
    USER_HISTORY_SCREEN("USER_HST_SCREEN"),
    USER_HISTORY_VISUALIZATION_SCREEN("USER_HSTV_SCREEN"),
    SEARCH_SUGGEST("SEARCH_SUGGEST"),
    USER_NOTIFICATION_SCREEN("USER_NTF_SCREEN"),
    RECORD_RSS("RECORD_RSS");

    private final String typeRegister;

    ScreenType(String typeRegister) {
        this.typeRegister = typeRegister;
    }

    public String getTypeRegister() {
        return typeRegister;
    }

    /**
     * Returns the code, not the constant name, so concatenation or String.valueOf gives
     * USER_HST_SCREEN for USER_HISTORY_SCREEN; use name() when the constant name is needed.
     */
    @Override
    public String toString() {
        return typeRegister;
    }
}
