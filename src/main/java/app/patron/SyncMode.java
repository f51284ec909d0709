package app.patron;

import util.AppUtils;

/**
 * Modes of data synchronization.
 */
public enum SyncMode {
    /**
     * Integer values 0 to 2 are what resolveValue returns.
     */
    ALWAYS(0),
    LIMIT_SIZE(1),
    NEVER(2);


    private final int numVal;

    SyncMode(int numVal) {
        this.numVal = numVal;
    }

    /**
     * Returns the integer value of this mode, or that of {@code NEVER} on a reader device.
     */
    public int resolveValue() {
        return AppUtils.isOfReaderDevice() ? NEVER.numVal : numVal;
    }
}
