// Stand-in for play-services-measurement's logger (not served): writes to the Android log.
package app.audience;

import android.util.Log;

final class LogWriter {
    private static final Line WARNING = new Line(Log.WARN);

    Line warningLog() {
        return WARNING;
    }

    static final class Line {
        private final int priority;

        Line(int priority) {
            this.priority = priority;
        }

        void log(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
