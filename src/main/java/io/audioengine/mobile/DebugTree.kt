/*
 * Timber tree holding a LoggingConfig whose log method drops every message.
 */
package io.audioengine.mobile

import timber.log.Timber

class DebugTree(val loggingConfig: LoggingConfig): Timber.Tree() {

    // Log output is discarded.
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
