/*
 * Sends analytics to a Matomo tracker. Events get a fixed category and action, the user id is set
 * on the tracker, and accounts are ignored.
 */
package app.analytics2

import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper

class MatomoAnalyticsStrategy(private val matomoTracker: Tracker) : AnalyticsStrategy {

    override fun logEvent(event: String) {
        // Every event shares the same category and action strings, so only the name tells events
        // apart.
        TrackHelper.track().event("category", "action").name(event).with(matomoTracker)
    }

    // Matomo keeps no user account property
    override fun setUserAccount(userAccount: String) {
    }

    override fun setUserId(userId: String) {
        matomoTracker.setUserId(userId)
    }
}
