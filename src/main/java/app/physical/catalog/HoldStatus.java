/*
 * Hold states parsed case-insensitively from their label; any text matching no label, null
 * included, gives UNDEFINED.
 */
package app.physical.catalog;

public enum HoldStatus {
    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_HOLD("EXCLUDED_FROM_HOLD"),
    ALREADY_HELD("ALREADY_HELD"),
    UNDEFINED("UNDEFINED");

    private final String status;

    HoldStatus(String status) {
        this.status = status;
    }

    public static HoldStatus fromString(String physicalStatus) {
        for (HoldStatus status : HoldStatus.values()) {
            if (status.toString().equalsIgnoreCase(physicalStatus)) {
                return status;
            }
        }
        return UNDEFINED;
    }

    /**
     * fromString compares against this label, so changing it changes what text parses.
     */
    @Override
    public String toString() {
        return this.status;
    }
}
