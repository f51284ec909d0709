/*
 * Backs the recommendations setting by reading and writing one show-recommendations flag through
 * use cases and publishing the results as LiveData and a StateFlow. requestShowRecommendations
 * fetches the stored flag for the local user id, puts it in recommendationsChecked and wraps it in
 * a Content state. notifyShowRecommendations posts a new value and reports the returned success
 * through showRecommendations together with a Done state. Both methods set viewState to Loading as
 * their flow starts collecting, so observers see Loading before each result.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetLocalUserId
import usecases.GetPatronsShowRecommendation
import usecases.PostPatronsShowRecommendations

class SettingsRecommendationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetLocalUserId,
    private val getPatronsShowRecommendation: GetPatronsShowRecommendation,
    private val postPatronsShowRecommendations: PostPatronsShowRecommendations
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds the flag last read by requestShowRecommendations and has no value until that call's
     * flow emits.
     */
    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean> get() = _recommendationsChecked

    /**
     * Holds the boolean emitted by the post use case, not the value that was sent.
     */
    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> get() = _showRecommendations


    /**
     * Starts in Loading, so observers see Loading until one of the two requests emits.
     */
    private val _viewState: MutableStateFlow<RecommendationsViewState> =
        MutableStateFlow(RecommendationsViewState.Loading)
    val viewState: StateFlow<RecommendationsViewState> = _viewState

    init {
        initScope()
    }

    /**
     * Each emission sets Done and then showRecommendations; for example, posting true and getting
     * false back leaves showRecommendations false.
     */
    fun notifyShowRecommendations(showRecommendations: Boolean) = launch {
        postPatronsShowRecommendations.execute(showRecommendations)
            .onStart { _viewState.value = RecommendationsViewState.Loading }
            .collect { success ->
                _viewState.value = RecommendationsViewState.Done
                _showRecommendations.value = success
            }
    }

    fun requestShowRecommendations() = launch {
        // getLocalUserId runs first inside the coroutine, and its result is the argument to the
        // get use case.
        getPatronsShowRecommendation.execute(getLocalUserId.execute())
            .onStart { _viewState.value = RecommendationsViewState.Loading }
            .collect { success ->
                _recommendationsChecked.value = success
                // Content always has emptyData false here, and success equals the value just
                // stored in recommendationsChecked.
                _viewState.value = RecommendationsViewState.Content(
                    success = success,
                    emptyData = false,
                    errorMessage = ""
                )
            }
    }


    /**
     * Loading and Done are singletons, and Content is the only state that carries data.
     */
    sealed class RecommendationsViewState {
        object Loading : RecommendationsViewState()
        object Done : RecommendationsViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : RecommendationsViewState()
    }

}
