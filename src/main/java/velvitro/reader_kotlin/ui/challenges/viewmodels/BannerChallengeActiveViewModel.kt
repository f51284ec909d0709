/*
 * Turns one bound challenge into LiveData for a banner: its title, progress, target, a progress
 * text and a days-remaining label. bind copies the values from the ChallengeUi and works out the
 * day count from its end date. onClickInfo then sends a one-shot SingleUseValue on one of three
 * info streams, picked by challenge type. bind must run before onClickInfo, because the challenge
 * is kept in a lateinit field.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import app.records.binding.TypedValues
import app.challenge.model.ChallengeType
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.ui.challenge.ChallengeUi

class BannerChallengeActiveViewModel : BaseViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int> = _progressBarProgress
    /**
     * Plain field rather than LiveData, so its new value is only seen by whoever reads it after
     * bind.
     */
    var target: Int = 100


    private val _progressDescription = MutableLiveData<TypedValues>()
    val progressDescription: LiveData<TypedValues> = _progressDescription
    private lateinit var challenge: ChallengeUi

    private val _daysRemaining = MutableLiveData<TypedValues>()
    val daysRemaining: LiveData<TypedValues> = _daysRemaining

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoTitlesReadChallenge

    /**
     * Splits the time left into whole days, using 86,400,000 ms per day. Any leftover part of a
     * day rounds up. For example, 5.1 days left gives diffDays 5 and a positive remainder, which
     * shows 6. A diff between minus one day and plus one day truncates to 0, so it shows the "ends
     * today" text even shortly after the end.
     */
    private fun setDaysRemaining(endDate: Long) {
        val diff = endDate - System.currentTimeMillis()
        val diffDays = (diff / (24 * 60 * 60 * 1000)).toInt()
        val remainder = diff % (24 * 60 * 60 * 1000)
        if (diffDays == 0) {
            _daysRemaining.value = TypedValues(
                R.string.REUSABLE_KEY_ENDS_TODAY,
                true,
                ""
            )
        } else if (diffDays < 0) {
            _daysRemaining.value = TypedValues(
                R.string.CHALLENGES_STATUS_FINISHED,
                true,
                ""
            )
        } else {
            // Unlike the other two branches, this one passes resource id 0 with the day count as
            // its only value.
            val dias = if (remainder > 0.0) diffDays + 1 else diffDays
            //rounded 5.1 = 6
            _daysRemaining.value = TypedValues(
                stringResourceId = 0,
                concatenated = true,
                values = *arrayOf(dias.toString())
            )
        }
    }

    /**
     * Stores the challenge for onClickInfo, then publishes every field. progress and target go
     * both to the bar and as the two format values of the progress text.
     */
    fun bind(challenge: ChallengeUi) {
        this.challenge = challenge
        _title.value = challenge.name

        _progressBarProgress.value = challenge.progress
        target = challenge.target
        _progressDescription.value =  TypedValues(
            R.string.REUSABLE_CHALLENGE_PROGRESS,
            false,challenge.progress, challenge.target)
        setDaysRemaining(challenge.endDate)

    }


    /**
     * Each known type fires exactly one of the three info events. Any other type throws, as does
     * calling this before bind.
     */
    fun onClickInfo() {
        val challenge = challenge
        when (challenge.type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                _showInfoReadingTimeChallenge.value = SingleUseValue(true)
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                _showInfoTitlesReadChallenge.value = SingleUseValue(true)
            }
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> {
                _showInfoCheckoutTitlesChallenge.value = SingleUseValue(true)
            }
            else -> {
                throw IllegalArgumentException("Unknown challenge type")
            }
        }
    }
}
