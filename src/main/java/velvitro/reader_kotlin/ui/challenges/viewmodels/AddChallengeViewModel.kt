/*
 * Backs a challenge-creation form. The screen writes title, type, frequency, amount and end date
 * straight into mutable fields, and clicks are turned into style resources on LiveData or one-shot
 * SingleUseValue events. onClickAddChallenge parses amount and calls the addChallenge use case
 * with the current fields. Failures go to viewState as SpecificError or GenericError, while
 * ViewStateCollector sets Created for each emitted challenge. The coroutine scope is opened in
 * init and released in onCleared.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import es.velvitro.cra.R
import app.domain.usecase2.ObserveTitleUsage
import app.records.binding.SingleUseValue
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class AddChallengeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val addChallenge: ObserveTitleUsage
) : ScopedViewModel(uiDispatcher) {

    /**
     * States published on viewState: Idle is the starting value, Created is set by
     * ViewStateCollector, and the two error cases split ChallengeException from any other
     * throwable.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class SpecificError(val error: ChallengeException) : ViewState()
        data class GenericError(val error: Throwable) : ViewState()
        object Created : ViewState()
    }

    /**
     * Form values written by the screen and read only at submit time; endDate stays 0 unless
     * setEndDateValue is called, and that 0 is then sent as is.
     */
    var title: String = ""
    var type: ChallengeType = ChallengeType.READING_TIME_CHALLENGE
    var endDate: Long = 0

    /**
     * Index of the chosen frequency, turned into a ChallengeTimeUnit by getFrequencySelected.
     */
    var frequency: Int = 0

    /**
     * Kept as the raw input text and parsed only when the challenge is submitted.
     */
    var amount: String = "0"

    /** The frequency picked in the form (getFrequencySelected), which onClickAddChallenge sends. */
    val timeUnit: ChallengeTimeUnit get() = getFrequencySelected()

    /**
     * Each private MutableLiveData is exposed through a read-only LiveData; the type-style ones
     * hold no value until a type button is clicked, even though type already defaults to
     * READING_TIME_CHALLENGE.
     */
    private val _mutableEndDate = MutableLiveData<String>()
    val mutableEndDate: LiveData<String> = _mutableEndDate

    private val _mutableBkgTypeHours = MutableLiveData<Int>()
    val mutableBkgTypeHours: LiveData<Int> = _mutableBkgTypeHours

    private val _mutableTextTypeHours = MutableLiveData<Int>()
    val mutableTextTypeHours: LiveData<Int> = _mutableTextTypeHours

    private val _mutableBkgTypeTitle = MutableLiveData<Int>()
    val mutableBkgTypeTitle: LiveData<Int> = _mutableBkgTypeTitle

    private val _mutableTextTypeTitle = MutableLiveData<Int>()
    val mutableTextTypeTitle: LiveData<Int> = _mutableTextTypeTitle

    private val _mutablePromptTarget = MutableLiveData<Int>()
    val mutablePromptTarget: LiveData<Int> = _mutablePromptTarget

    /**
     * One-shot events; every click posts a new SingleUseValue, so repeated clicks each produce a
     * fresh object.
     */
    private val _showCalendar = MutableLiveData<SingleUseValue<Boolean>>()
    val showCalendar: LiveData<SingleUseValue<Boolean>> = _showCalendar

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoCheckoutTitlesChallenge


    private val _showInfoReadingTimeChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoReadingTimeChallenge


    private val _showInfoTitlesReadChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<SingleUseValue<Boolean>> =
        _showInfoTitlesReadChallenge

    private val _cancelPressed = MutableLiveData<SingleUseValue<Boolean>>()
    val cancelPressed: LiveData<SingleUseValue<Boolean>> = _cancelPressed

    private val _showSpecificError = MutableLiveData<SingleUseValue<ChallengeException>>()
    val showSpecificError: LiveData<SingleUseValue<ChallengeException>> = _showSpecificError

    private val _showGenericError = MutableLiveData<SingleUseValue<Boolean>>()
    val showGenericError: LiveData<SingleUseValue<Boolean>> = _showGenericError

    /**
     * The four style helpers each set a drawable and a text colour; the click handlers call one
     * tag's selected helper and the other tag's unselected helper, so only one tag looks selected.
     */
    private fun typeHoursSelected() {
        _mutableBkgTypeHours.value =
            R.drawable.background_onboarding_tag_selected
        _mutableTextTypeHours.value =
            R.color.color_04
    }

    private fun typeHoursUnSelected() {
        _mutableBkgTypeHours.value =
            R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeHours.value =
            R.color.text_color_default
    }

    private fun typeTitleSelected() {
        _mutableBkgTypeTitle.value =
            R.drawable.background_onboarding_tag_selected
        _mutableTextTypeTitle.value =
            R.color.color_04
    }

    private fun typeTitleUnSelected() {
        _mutableBkgTypeTitle.value =
            R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeTitle.value =
            R.color.text_color_default
    }

    /**
     * Indices 0, 1 and 2 give DAY, WEEK and MONTH; any other value, such as -1 or 5, falls back to
     * DAY.
     */
    fun getFrequencySelected(): ChallengeTimeUnit =
        when (frequency) {
            0 -> ChallengeTimeUnit.DAY
            1 -> ChallengeTimeUnit.WEEK
            2 -> ChallengeTimeUnit.MONTH
            else -> ChallengeTimeUnit.DAY
        }

    /**
     * Releases the scope opened by initScope in init before the base class is cleared.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickInfo() {
        // Only these three types raise an info event; any other type does nothing.
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> _showInfoReadingTimeChallenge.value =
                SingleUseValue(true)
            ChallengeType.TITLES_READ_CHALLENGE -> _showInfoTitlesReadChallenge.value =
                SingleUseValue(true)
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> _showInfoCheckoutTitlesChallenge.value =
                SingleUseValue(true)
            else -> {}
        }

    }

    fun onClickTypeNumberHours() {
        type = ChallengeType.READING_TIME_CHALLENGE
        typeTitleUnSelected()
        typeHoursSelected()
        _mutablePromptTarget.value =
            R.string.CHALLENGES_CREATION_NUMHOURS
    }

    fun onClickTypeTitleSelected() {
        type = ChallengeType.TITLES_READ_CHALLENGE
        typeHoursUnSelected()
        typeTitleSelected()
        _mutablePromptTarget.value =
            R.string.CHALLENGES_CREATION_NUMTITLES
    }

    /**
     * Keeps the display text and the raw millis in step, with the text formatted as a medium date
     * in the device's default locale.
     */
    fun setEndDateValue(endDate: Long) {
        _mutableEndDate.value =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(
                endDate
            )
        this.endDate = endDate
    }

    /**
     * Internal rather than private so that ViewStateCollector can post Created.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    /**
     * Opens the scope at construction, before onClickAddChallenge can launch on it.
     */
    init {
        initScope()
    }


    fun onClickAddChallenge() {
        launch(coroutineContext) {
            // amount.toInt() runs before the flow is built, outside catch, so a non-numeric or
            // out-of-range amount is turned into a GenericError state here.
            val parsedAmount = try {
                amount.toInt()
            } catch (e: NumberFormatException) {
                _viewState.value = ViewState.GenericError(e)
                return@launch
            }
            // The form values are read once, when the coroutine runs, and timeUnit is derived from
            // frequency.
            addChallenge(title, type, endDate, parsedAmount, timeUnit)
                .onStart { }
                .catch {
                    if (it is ChallengeException) {
                        _viewState.value =
                            ViewState.SpecificError(it)
                    } else {

                        _viewState.value =
                            ViewState.GenericError(it)
                    }
                }
                .collect(ViewStateCollector(this@AddChallengeViewModel))
        }
    }

    fun onClickCalendar() {
        _showCalendar.value =
            SingleUseValue(true)
    }

    fun onClickCancel() {
        _cancelPressed.value =
            SingleUseValue(true)
    }
}
