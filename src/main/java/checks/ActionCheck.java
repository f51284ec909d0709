/*
 * Throttles actions through one process-wide timestamp that is shared by every caller.
 */
package checks;

import android.os.SystemClock;

/**
 * Lets a user action through at most once a second, so a double tap does not start it twice.
 */
public class ActionCheck {

    private static final long MIN_INTERVAL_MS = 1000;
    /**
     * Starting at -1000 lets the first call pass; after a pass at 5000, a call at 5800 fails and
     * one at 6000 passes.
     */
    private static long lastAllowed = -MIN_INTERVAL_MS;

    public static synchronized boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < MIN_INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
