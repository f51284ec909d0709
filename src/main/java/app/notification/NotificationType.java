/*
 * Lists the notification kinds, each tied to a fixed integer and a string key. A static map built
 * once at class load lets fromValue turn a stored integer back into its constant.
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

public enum NotificationType {

    NOTIFICATION_HOLD(1),
    NOTIFICATION_EXPIRED(2),
    NOTIFICATION_NORMAL(3),
    NOTIFICATION_UNLINKED(4),
    NOTIFICATION_DOWNLOAD_FILE(5),
    NOTIFICATION_REMINDER(99);

    private final int numVal;

    private static final Map<Integer, NotificationType> map = new HashMap<>();

    static {
        for (NotificationType n : values()) {
            map.put(n.numVal, n);
        }
    }

    NotificationType(int numVal) {
        this.numVal = numVal;
    }

    public int getValue() {
        return numVal;
    }

    public static NotificationType fromValue(int value) {
        // Returns null for a number with no constant, for example 0 or 6.
        return map.get(value);
    }

    public String getKey() {
        // NOTIFICATION_NORMAL has no case of its own and gets its key from the default branch.
        switch (this) {
            case NOTIFICATION_HOLD:
                return "notification_hold";
            case NOTIFICATION_EXPIRED:
                return "notification_expired";
            case NOTIFICATION_UNLINKED:
                return "notification_unlinked";
            case NOTIFICATION_DOWNLOAD_FILE:
                return "notification_file";
            case NOTIFICATION_REMINDER:
                return "notification_reminder";

            default:
                return "notification_normal";
        }
    }
}
