package app.analytics2

import app.tracking.MatomoTracker
import app.tracking.builder.TrackBuilder

class MatomoAnalyticsStrategy(private val matomoTracker: MatomoTracker) : AnalyticsStrategy {

    override fun logEvent(event: String) {
        // Every event shares one fixed category and action, so only the name tells events apart.
        TrackBuilder.track().event("category", "action").name(event).send(matomoTracker)
    }

    // Matomo keeps no user account property
    override fun setUserAccount(userAccount: String) {
    }

    override fun setUserId(userId: String) {
        matomoTracker.setUserId(userId)
    }
}
