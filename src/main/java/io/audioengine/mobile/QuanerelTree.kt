/*
 * Timber tree that forwards only ERROR-priority messages to Logcat, keeping the caller's tag and
 * message unchanged.
 */
package io.audioengine.mobile

import android.util.Log
import timber.log.Timber

internal class QuanerelTree(private val loggingConfig: LoggingConfig) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        val isLoggable = priority == Log.ERROR

        return isLoggable
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag, message)
    }
}
