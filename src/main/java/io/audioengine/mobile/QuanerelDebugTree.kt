/*
 * Timber tree that logs only classes inside io.audioengine.mobile, filters by the configured
 * LogLevel, and writes each line to Logcat under an application name, version and short class tag.
 */
package io.audioengine.mobile

import android.util.Log
import timber.log.Timber

internal class QuanerelDebugTree(private val loggingConfig: LoggingConfig) : Timber.DebugTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // A null tag throws here; tags come from createStackElementTag, which yields the full
        // class name.
        if (!tag!!.contains("io.audioengine.mobile")) return false

        // Levels are cumulative: ERROR admits only errors, WARNING adds warnings, INFO and DEBUG
        // each add one more, VERBOSE admits all, and any other level admits none.
        if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.ERROR &&
            priority == Log.ERROR) {
            return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.WARNING &&
            (priority == Log.ERROR || priority == Log.WARN)) {
            return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.INFO &&
            (priority == Log.ERROR || priority == Log.WARN || priority == Log.INFO)) {
            return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.DEBUG &&
            (priority == Log.ERROR || priority == Log.WARN || priority == Log.INFO || priority == Log.DEBUG)) {
            return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.VERBOSE) {
            return true
        }

        return false
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Example: tag io.audioengine.mobile.Player prints as name/version/Player; the throwable
        // is not passed to Log.
        Log.println(
            priority,
            "${loggingConfig.applicationName}/" +
                "${loggingConfig.applicationVersion}/${tag?.replace("io.audioengine.mobile.", "")}",
            message
        )
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        return String.format("%s", element.className)
    }
}
