/*
 * Forwards analytics calls to the strategy it is given. Only events are also written to the
 * session store.
 */
package app.analytics2

import app.crashlytics.SessionStore

class AnalyticsTracker(private val strategy: AnalyticsStrategy, private val crashlyticsTracker: SessionStore) {

    fun trackEvent(event: String) {
        strategy.logEvent(event)
        // Each event is also passed to the session store's log under the EVENT tag.
        crashlyticsTracker.log("EVENT", event)
    }

    fun setUserAccount(userAccount: String) {
        strategy.setUserAccount(userAccount)
    }

    fun setUserId(userId: String) {
        strategy.setUserId(userId)
    }

    companion object AnalyticsTrackerCompanion
}
