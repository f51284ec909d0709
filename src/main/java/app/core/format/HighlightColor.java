/*
 * Maps the three highlight colours to and from lowercase string keys, so a colour can be kept as
 * text and read back.
 */
package app.core.format;

public enum HighlightColor {
    HIGHLIGHT_YELLOW(0), HIGHLIGHT_BLUE(1), HIGHLIGHT_GREEN(2);

    private final int numVal;

    HighlightColor(int numVal) {
        this.numVal = numVal;
    }

    /**
     * Matching ignores case, so "HIGHLIGHT-BLUE" gives HIGHLIGHT_BLUE; null or any unknown key
     * falls back to yellow instead of failing.
     */
    public static HighlightColor fromKey(String string) {
        if (string != null) {
            if (string.equalsIgnoreCase("highlight-yellow")) {
                return HIGHLIGHT_YELLOW;
            } else if (string.equalsIgnoreCase("highlight-blue")) {
                return HIGHLIGHT_BLUE;
            } else if (string.equalsIgnoreCase("highlight-green")) {
                return HIGHLIGHT_GREEN;
            } else {
                return HIGHLIGHT_YELLOW;
            }
        }

        return HIGHLIGHT_YELLOW;
    }

    public String getKey() {
        switch (this){
            case HIGHLIGHT_YELLOW: return "highlight-yellow";
            case HIGHLIGHT_BLUE: return "highlight-blue";
            case HIGHLIGHT_GREEN: return "highlight-green";
            // Only reached by a constant without a case above; its empty key would read back as
            // yellow through fromKey.
            default: return "";
        }
    }
}
