/*
 * Holds one snapshot of the onboarding screen: the loaded questions, answers keyed by an Int, the
 * current page, and flags for loading, errors and which panels and buttons show.
 */
package app.onboarding.state

import app.model.Category
import app.onboarding4.OnboardingResponse

/**
 * Defaults give an empty idle screen with every flag false; copy() shares the same responses map,
 * so editing it in place also changes earlier snapshots.
 */
data class OnboardingUiState(
    val responses: MutableMap<Int, Pair<OnboardingResponse, Category?>> = HashMap(),
    val responseRequests: List<OnboardingResponse> = emptyList(),
    val questions: List<Category> = emptyList(),
    val userName: String = "",
    val showQuestions: Boolean = false,
    val showIntro: Boolean = false,
    val showLoading: Boolean = false,
    val currentPage: Int = 0,
    val error: Boolean = false,
    val errorMessage: String = "",
    val enablePager: Boolean = false,
    val showContinue: Boolean = false,
    val finish: Boolean = false,
    val resultOk: Boolean = false,
    val showSave: Boolean = false,
    val showReturn: Boolean = false,
    val enableContinue: Boolean = false,
    val isSkipped: Boolean = false
)
