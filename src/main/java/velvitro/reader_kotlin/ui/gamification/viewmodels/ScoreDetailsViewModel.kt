/*
 * Loads score items through a use case and shows them as a view state, adapter rows and a total
 * string. loadData picks a month filter, collects the use case's flow on the UI dispatcher and, on
 * each emission, sets Success, fills the injected adapter and publishes the summed subtotals. A
 * failure sets Error and a total of "0". The scope opens in init and closes in onCleared.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import gamification.adapters.ScoreDetailAdapter
import app.mapper.toCountDto
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import profile.usecase.ItemsByIdUseCase

class ScoreDetailsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadScoreDetails: ItemsByIdUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    val customAnimator = ItemAnimator()

    val adapter: ScoreDetailAdapter by inject()

    private val _total = MutableLiveData<String>()
    val total: LiveData<String> = _total

    /**
     * A var, so the pattern can be swapped; it only shapes the month string sent on later loads.
     */
    var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    init {
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun loadData(isFirstLoad: Boolean): Job = launch(uiDispatcher) {
        // First load sends null; later loads send the current month in dateFormat's pattern.
        val date = if (isFirstLoad) null else dateFormat.format(Date())
        loadScoreDetails.observeItemsById(date)
            .onStart {
                // Reset to Idle whenever collection starts, so an earlier Success or Error doesn't
                // linger.
                _viewState.value = ViewState.Idle
            }.catch {
                // A null message becomes an empty string.
                _viewState.value = ViewState.Error(it.localizedMessage.orEmpty())
                _total.value = "0"
            }.collect{
                "Score details loaded $it"
                _viewState.value = ViewState.Success

                val itemsList = it.map { item -> item.toCountDto() }
                adapter.updateItems(itemsList)

                // Subtotals 3 and 5 give "8"; an empty list gives "0".
                val amountCount = it.sumOf { item -> item.subtotal }
                _total.value = amountCount.toString()
            }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Success : ViewState()
        data class Error(val message: String) : ViewState()
    }
}
