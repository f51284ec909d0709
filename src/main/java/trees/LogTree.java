/*
 * A Timber tree that forwards each log call to android.util.Log.println, keeping the caller's
 * priority.
 */
package trees;

import android.util.Log;

import timber.log.Timber;

/**
 * Timber tree planted by App: writes every line to the platform log, the throwable's stack trace
 * after the message.
 */
public class LogTree extends Timber.Tree {

    private static final String DEFAULT_TAG = "Velvitro";

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A null tag falls back to DEFAULT_TAG, so all untagged calls share that tag.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message);
    }
}
