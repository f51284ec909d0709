/*
 * Receives the challenges emitted by the creation flow in AddChallengeViewModel, logs an analytics
 * event chosen by the model's current type, then sets the model's viewState to Created.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import app.analytics2.AnalyticsTracker
import app.challenge.model.Challenge
import app.challenge.model.ChallengeType
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.inject

// Tracks the creation event for the selected challenge type and marks the challenge as created.
class ViewStateCollector(private val model: AddChallengeViewModel) : FlowCollector<Challenge> {

    override suspend fun emit(value: Challenge) {
        // The tracker is resolved lazily through Koin from the model; types other than the two
        // checked, such as CHECKOUT_TITLES_CHALLENGE, log nothing but still reach Created.
        val tracker: AnalyticsTracker by model.inject()

        if (model.type == ChallengeType.TITLES_READ_CHALLENGE) {
            tracker.trackEvent("EVENT_CREATE_TITLES_READ_CHALLENGE")
        } else if (model.type == ChallengeType.READING_TIME_CHALLENGE) {
            tracker.trackEvent("EVENT_CREATE_READING_TIME_CHALLENGE")
        }
        model._viewState.value =
            AddChallengeViewModel.ViewState.Created
    }

}
