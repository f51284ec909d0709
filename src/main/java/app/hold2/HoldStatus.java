/*
 * Maps hold states to lowercase status strings and to the drawable and string resources used to
 * display them. fromString matches those strings without regard to case and falls back to WAITING
 * for null or unknown input.
 */
package app.hold2;

import es.velvitro.cra.R;

public enum HoldStatus {
    WAITING("waiting"), INFORMED("informed"), DOWNLOADED("downloaded"), EXPIRED("expired"), CANCELED("canceled");

    private final String status;

    HoldStatus(String status) {
        this.status = status;
    }

    /**
     * Compares against toString, so "Informed" and "INFORMED" both give INFORMED. Null never
     * matches equalsIgnoreCase, so it also ends at WAITING.
     */
    public static HoldStatus fromString(String status) {
        for (HoldStatus fs : values()) {
            if (fs.toString().equalsIgnoreCase(status)) {
                return fs;
            }
        }
        return WAITING;
    }

    @Override
    public String toString() {
        return this.status;
    }

    public int getIconRes() {
        switch (this) {
            case INFORMED:
                return R.drawable.circle_color_green;
            case WAITING:
                return R.drawable.circle_color_waiting;
            case EXPIRED:
                return R.drawable.circle_color_grey;
            // DOWNLOADED and CANCELED reach this branch, and -1 is not a drawable id.
            default:
                return -1;
        }
    }

    public int getLabelRes() {
        switch (this) {
            case INFORMED:
                return R.string.STRING_HOLD_STATUS_INFORMED;
            case EXPIRED:
                return R.string.STRING_HOLD_STATUS_EXPIRED;
            case DOWNLOADED:
                return R.string.STRING_HOLD_STATUS_DOWNLOADED;
            case CANCELED:
                return R.string.STRING_HOLD_STATUS_CANCELED;
            default:
                return R.string.STRING_HOLD_STATUS_WAITING;
        }
    }
}
