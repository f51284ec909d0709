/*
 * Lists three frequency answers, each tied to a string resource for its label. fromValue maps a
 * stored or sent integer back to a constant by position.
 */
package reminder;

import es.velvitro.cra.R;

/**
 * How often the patron uses a library branch, asked by some sign-up and profile fields. The
 * forms send the ordinal; anything but NEVER counts as a yes.
 */
public enum ReminderMode {
    NEVER(R.string.REMINDER_MODE_NEVER),
    SOMETIMES(R.string.REMINDER_MODE_SOMETIMES),
    OFTEN(R.string.REMINDER_MODE_OFTEN);

    private final int titleRes;

    ReminderMode(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /** The mode of that ordinal; no choice (-1) or an unknown value is NEVER. */
    public static ReminderMode fromValue(int value) {
        // For example, 2 gives OFTEN, while 3 or -1 give NEVER. Reordering the constants changes
        // what stored values mean.
        return value >= 0 && value < values().length ? values()[value] : NEVER;
    }
}
