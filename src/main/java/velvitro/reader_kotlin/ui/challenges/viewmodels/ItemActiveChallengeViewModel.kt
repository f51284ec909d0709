/*
 * Formats one challenge list item. bind fans a ChallengeUi out into LiveData fields: name, icon,
 * creator label, description, progress, start date, days-remaining or result label, and
 * status-circle and remove visibility. The description resource is picked by time unit, then type,
 * then whether the amount is 1. Helpers throw for type and unit pairs they do not cover. The
 * tablet flag and item mode only affect which creator label is used.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import app.challenges.ChallengesAdapter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.TypedValues
import app.challenge.model.ChallengeState
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import es.velvitro.cra.R
import java.text.DateFormat
import java.util.Locale
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.ui.challenge.ChallengeUi

/**
 * isTablet and typeView are fixed per instance and only consulted by setCreatedBy.
 */
class ItemActiveChallengeViewModel constructor(
    val isTablet :Boolean ,
    val typeView: ChallengesAdapter.ItemMode
) : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _createdBy = MutableLiveData<Int>()
    val createdBy: LiveData<Int> = _createdBy

    private val _description = MutableLiveData<TypedValues>()
    val description: LiveData<TypedValues> = _description

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int> = _icon



    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int> = _progressBarProgress
    /**
     * Set alongside progress but not observable, so views must read it when progress changes.
     */
    var progressBarMax : Int = 100

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> = _startDate


    private val _tintCircleState = MutableLiveData<Int>()
    val tintCircleState: LiveData<Int> = _tintCircleState


    private val _circleStateVisibility = MutableLiveData<Int>()
    val circleStateVisibility: LiveData<Int> = _circleStateVisibility

    private val _daysRemaining = MutableLiveData<TypedValues>()
    val daysRemaining: LiveData<TypedValues> = _daysRemaining

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    /**
     * Maps a challenge type to its no-time-unit description string. The singular variant is used
     * when amount is 1. Types not listed throw IllegalStateException.
     */
    private fun getResourceDescriptionByType(type: ChallengeType, amount: Int): Int =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS
            ChallengeType.CHECKOUT_TITLES_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_BORROW_1_BOOK else R.string.CHALLENGES_DESCRIPTION_BORROW_X_BOOKS
            ChallengeType.TITLES_READ_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS
            else -> {
                throw IllegalStateException("Unexpected value: $type")
            }
        }

    /**
     * Only reading-time and titles-read have per-day strings. A checkout-titles challenge with a
     * DAY unit reaches the else branch and throws. The month and week helpers below follow the
     * same rule.
     */
    private fun getResourceDescriptionDayByType(type: ChallengeType, amount: Int): Int =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_DAY else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_DAY
            ChallengeType.TITLES_READ_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_DAY else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_DAY
            else -> {
                throw IllegalStateException("Unexpected value: $type")
            }
        }

    private fun getResourceDescriptionMonthByType(type: ChallengeType, amount: Int): Int =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_MONTH else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_MONTH
            ChallengeType.TITLES_READ_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_MONTH else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_MONTH
            else -> {
                throw IllegalStateException("Unexpected value: $type")
            }
        }


    private fun getResourceDescriptionWeekByType(type: ChallengeType, amount: Int): Int =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_WEEK else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_WEEK
            ChallengeType.TITLES_READ_CHALLENGE ->
                if (amount == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_WEEK else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_WEEK
            else -> {
                throw IllegalStateException("Unexpected value: $type")
            }
        }



    /**
     * On a tablet in ITEM_MODE_NORMAL it uses the REUSABLE_KEY administrator/you strings. Every
     * other combination uses the CHALLENGES_CREATED_BY strings.
     */
    private fun setCreatedBy(challenge: ChallengeUi) {
        if (isTablet && typeView == ChallengesAdapter.ItemMode.ITEM_MODE_NORMAL ){
            if (challenge.isCreatedByAdmin) {
                _createdBy.value = R.string.REUSABLE_KEY_ADMINISTRATOR
            }else{
                _createdBy.value = R.string.REUSABLE_KEY_YOU
            }
        }else{
            if (challenge.isCreatedByAdmin) {
                _createdBy.value = R.string.CHALLENGES_CREATED_BY_ADMIN
            } else {
                _createdBy.value = R.string.CHALLENGES_CREATED_BY_USER
            }
        }

    }


    /**
     * A finished challenge shows a completed or not-completed label with a matching circle tint,
     * and makes the circle visible. Otherwise it hides the circle and shows a day count. The tint
     * is left as it was.
     */
    private fun setDaysRemaining(
        state: ChallengeState,
        endDate: Long,
        success : Boolean
    ) {
        if (state == ChallengeState.FINISHED) {
            if (success) {
                _tintCircleState.value = R.color.color_104
                _daysRemaining.value = TypedValues(R.string.REUSABLE_KEY_COMPLETED, true, "")
            } else {
                _tintCircleState.value = R.color.color_110
                _daysRemaining.value = TypedValues(R.string.REUSABLE_KEY_NOT_COMPLETED, true, "")

            }
            _circleStateVisibility.value = View.VISIBLE
        } else {
            _circleStateVisibility.value = View.GONE
            // Days are computed as in the banner model. For example, 2.5 days left gives diffDays
            // 2 with a remainder, so it shows " 3". Under one day either side of the end truncates
            // to 0, which shows "ends today".
            val diff = endDate - System.currentTimeMillis()
            val diffDays = (diff / (24 * 60 * 60 * 1000)).toInt()
            val remainder = diff % (24 * 60 * 60 * 1000)
            if (diffDays == 0){
                _daysRemaining.value = TypedValues(R.string.REUSABLE_KEY_ENDS_TODAY, true, "")
            } else if(diffDays < 0){
                _daysRemaining.value = TypedValues(R.string.CHALLENGES_STATUS_FINISHED, true, "")

            }else{
                //rounded 5.1 = 6
                val dias = if (remainder > 0.0) diffDays + 1 else diffDays
                _daysRemaining.value = TypedValues(R.string.REUSABLE_KEY_REMAINING_DAYS, true, " $dias")
            }
        }
    }

    /**
     * Format values follow the string's placeholders. Singular strings get only the formatted end
     * date, while plural ones get the amount first and then the date. For example, amount 3 with
     * WEEK gives the X_BOOKS or X_HOURS per-week string with (3, date).
     */
    private fun setDescription(challenge: ChallengeUi){
        val amount= challenge.amount
        // MEDIUM style in the device's default locale, built again on each bind.
        val sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        val date =  sdf.format(challenge.endDate)
        _description.value =
        when(challenge.timeUnit){
            ChallengeTimeUnit.DAY -> {
                if (amount==1){
                    TypedValues(getResourceDescriptionDayByType(challenge.type, amount), false, date)
                }else{
                    TypedValues(getResourceDescriptionDayByType(challenge.type, amount), false, amount, date)

                }


            }
            ChallengeTimeUnit.WEEK ->{
                if (amount==1){
                    TypedValues(getResourceDescriptionWeekByType(challenge.type, amount), false, date)
                }else{
                    TypedValues(getResourceDescriptionWeekByType(challenge.type, amount), false, amount, date)

                }
            }

            ChallengeTimeUnit.MONTH -> {
                if (amount==1){
                    TypedValues(getResourceDescriptionMonthByType(challenge.type, amount), false, date)
                }else{
                    TypedValues(getResourceDescriptionMonthByType(challenge.type, amount), false, amount, date)

                }
            }
            ChallengeTimeUnit.NO_TIME_UNIT -> {
                if (amount==1){
                    TypedValues(getResourceDescriptionByType(challenge.type, amount), false, date)
                }else{
                    TypedValues(getResourceDescriptionByType(challenge.type, amount), false, amount, date)

                }
            }
        }
    }

    /**
     * Types without an icon leave _icon at whatever a previous bind set.
     */
    private fun setIcon(type: ChallengeType){
        when(type){
            ChallengeType.READING_TIME_CHALLENGE -> { _icon.value = R.drawable.i_clock_24}
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> { _icon.value = R.drawable.i_loan_24}
            ChallengeType.TITLES_READ_CHALLENGE -> { _icon.value = R.drawable.i_book_24}
            else -> {}
        }
    }

    /**
     * max is assigned before progress is posted, so an observer reacting to the progress change
     * already sees the matching max.
     */
    private fun setProgress(progress: Int,max : Int){
        progressBarMax = max
        _progressBarProgress.value  = progress
    }

    private fun setStartDate(startDate: Long) {
        val sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        _startDate.value =  sdf.format(startDate)
    }

    /**
     * The order matters only in that setDaysRemaining and setVisibilityRemove both depend on
     * item.state. A finished item hides the remove action and shows the result circle.
     */
    fun bind(item: ChallengeUi) {
        _name.value = item.name
        setIcon(item.type)
        setCreatedBy(item)
        setDescription(item)
        setProgress(item.progress,item.target)
        setStartDate(item.startDate)
        setDaysRemaining(item.state, item.endDate, item.success)
        setVisibilityRemove(item.state)

    }

    /**
     * Finished challenges hide the remove control, and all other states show it.
     */
    private fun setVisibilityRemove(state: ChallengeState) {
        _visibilityRemove.value = if (state==ChallengeState.FINISHED)  View.GONE else View.VISIBLE
    }


}
