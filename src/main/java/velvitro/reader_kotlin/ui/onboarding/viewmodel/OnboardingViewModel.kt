/*
 * Drives an onboarding questionnaire by keeping one OnboardingUiState in a StateFlow, which every
 * use case result and user action updates. On a first visit it shows an intro with the user's
 * name, and clickStart then loads the questions. On a later visit it loads stored responses before
 * the questions, so each question is paired with its earlier answer or an empty one. Page changes
 * recompute which buttons show and whether continuing is allowed. Skipping and submitting each
 * show loading while their flow runs, then set finish, or set error if the flow fails.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onboarding2.GetOnboardingItems
import onboarding2.GetOnboardingOptions
import onboarding2.GetOnboardingStatus
import onboarding2.SubmitOnboardingResponses
import app.onboarding4.OnboardingResponse
import app.onboarding.state.OnboardingUiState
import user.GetUserNameUseCase

class OnboardingViewModel(
    val sendResponseUseCase: SubmitOnboardingResponses,
    val skipOnboardingQuestionsUseCase: GetOnboardingStatus,
    val loadOnboardingQuestionsUseCase: GetOnboardingItems,
    val loadOnboardingResponsesUseCase: GetOnboardingOptions,
    val getUserNameUseCase: GetUserNameUseCase,
    val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * Only this class writes the state; observers read the read-only view in state.
     */
    private val _state = MutableStateFlow(OnboardingUiState())
    val state = _state.asStateFlow()

    /**
     * INITIAL METHODS
     */

    fun init(isFirstTime: Boolean) {
        if (isFirstTime) {
            viewModelScope.launch {
                // Each emitted name sets the intro visible and the questions hidden.
                getUserNameUseCase.observeUserName()
                    .catch {
                        _state.update { it.copy(error = true) }
                    }
                    .collect { username ->
                        _state.update {
                            it.copy(
                                showQuestions = false,
                                showIntro = true,
                                userName = username
                            )
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                // Stored responses load first because loadQuestions looks each question's answer
                // up in responseRequests.
                loadOnboardingResponsesUseCase.options()
                    .onStart {
                        _state.update { it.copy(showLoading = true, showQuestions = false) }
                    }
                    .catch {
                        // A failure here is not shown as an error: the questions still load,
                        // matched against whatever responseRequests already holds.
                        loadQuestions()
                    }
                    .collect { responses ->
                        _state.update { it.copy(responseRequests = responses) }
                        // This runs for every emission of the options flow, so each emission
                        // reloads the questions.
                        loadQuestions()
                    }
            }
        }
    }

    /**
     * LOAD UI METHODS
     */

    private suspend fun loadQuestions() {
        // Each pair holds the response first and the question second; onUpdateResponse and
        // confirmResponses read them in that order.
        loadOnboardingQuestionsUseCase.items()
            .catch {
                _state.update { it.copy(error = true) }
            }
            .collect { questions ->
                _state.update { state ->
                    state.copy(
                        // Pairs each question with its stored response, or an empty one
                        responses = questions.associate { question ->
                            question.id to Pair(
                                state.responseRequests.find { it.questionId == question.id }
                                    ?: OnboardingResponse(question.id, listOf()), question
                            )
                        }.toMutableMap(),
                        questions = questions,
                        showQuestions = true,
                        showLoading = false,
                    )
                }
                // The page's buttons, for the questions now known (the page shown was counted
                // against none).
                onPageChanged(_state.value.currentPage)
            }
    }

    /**
     * QUESTIONS FORM METHODS
     */

    fun clickStart() {
        _state.update { it.copy(showQuestions = true, showIntro = false) }
        viewModelScope.launch { loadQuestions() }
    }

    fun clickReturn() {
        // The page moves by one without a bounds check, and the button flags change only when
        // onPageChanged runs.
        _state.update { it.copy(currentPage = _state.value.currentPage - 1) }
    }

    fun clickContinue() {
        _state.update { it.copy(currentPage = _state.value.currentPage + 1) }
    }

    fun clickClose() {
        analytics.trackEvent("EVENT_SKIP_ONBOARDING_FORM")
        // Finishes with the same flags as a successful skip, but calls no use case.
        _state.update { it.copy(finish = true, isSkipped = false) }
    }

    fun onPageChanged(newPage: Int) {
        // With 3 questions, page 0 hides Return, and page 3 hides Continue and shows Save. On page
        // 3 enableContinue is false, because the size check fails first and questions[3] is never
        // read. On page 1 it is true only if question 1 is optional or has a non-empty response.
        val isPossibleContinue = newPage != 0
        _state.update {
            it.copy(
                showContinue = newPage != _state.value.questions.size,
                showSave = newPage == _state.value.questions.size,
                showReturn = isPossibleContinue,
                enableContinue = _state.value.questions.size > newPage && (_state.value.questions[newPage].isOptional || _state.value.responses[_state.value.questions[newPage].id]?.first?.response?.isNotEmpty() == true)
            )
        }
    }

    fun onUpdateResponse(questionId: Int, idsResponses: List<String>) {
        // The map is copied, so the new state holds a separate instance and the old state's map is
        // not changed.
        val actualResponses = _state.value.responses.toMutableMap()
        // An id with no entry in responses leaves the state unchanged.
        actualResponses[questionId]?.let { questionMap ->
            actualResponses[questionId] =
                Pair(questionMap.first.copy(response = idsResponses), questionMap.second)
            val enableContinue = idsResponses.isNotEmpty() || questionMap.second?.isOptional == true
            _state.update {
                it.copy(
                    responses = actualResponses,
                    showContinue = enableContinue,
                    enableContinue = enableContinue
                )
            }
        }
    }

    fun dismissError() {
        _state.update { it.copy(error = false) }
    }

    fun skipOnboarding() {
        analytics.trackEvent("EVENT_IGNORE_ONBOARDING_FORM")
        viewModelScope.launch {
            // Loading is cleared on both success and failure.
            skipOnboardingQuestionsUseCase.status()
                .onStart { _state.update { it.copy(showLoading = true) } }
                .catch {
                    it.localizedMessage
                    _state.update { it.copy(error = true, showLoading = false) }
                }
                .collect {
                    _state.update { it.copy(showLoading = false, isSkipped = false, finish = true) }
                }
        }
    }

    fun confirmResponses() {
        analytics.trackEvent("EVENT_SEND_ONBOARDING_FORM")
        viewModelScope.launch {
            // Every question's response is sent in map order, including empty ones for questions
            // left unanswered.
            sendResponseUseCase.submitResponses(state.value.responses.values.map { it.first })
                .onStart {
                    _state.update { it.copy(showLoading = true) }
                }
                .catch {
                    _state.update { it.copy(error = true, showLoading = false) }
                }
                .collect {
                    // Finish is set for each emission of the submit flow; a failure leaves finish
                    // unchanged and sets error instead.
                    _state.update {
                        it.copy(showLoading = false, finish = true, isSkipped = true)
                    }
                }
        }
    }
}
