/*
 * Loads the user's ranking summary from a profile flow and exposes it to the UI. Month and
 * all-time position, score and user count each go into their own LiveData. Four ranking lists are
 * kept in private fields and handed out by getters. A StateFlow tracks progress: Updating when
 * collection starts, Success after each emitted profile is applied, or Error if the flow fails.
 * Read the list getters only after Success, because until then they return empty rankings.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper.toListDto
import profile.usecase.ProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import gamification.model.RankingUI as RankingUi

class ResumeRankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getResumeRanking: ProfileUseCase
) : ScopedViewModel(uiDispatcher) {

    // LiveData //
    // Mes //
    private val _monthPositionMe = MutableLiveData<Int>()
    val monthPositionMe: LiveData<Int> = _monthPositionMe
    // General //
    private val _generalPositionMe = MutableLiveData<Int>()
    val generalPositionMe: LiveData<Int> = _generalPositionMe
    // Mes //
    private val _monthScore = MutableLiveData<Int>()
    val monthScore: LiveData<Int> = _monthScore
    // General //
    private val _generalScore = MutableLiveData<Int>()
    val generalScore: LiveData<Int> = _generalScore
    // Mes //
    private val _monthTotalUsers = MutableLiveData<Int>()
    val monthTotalUsers: LiveData<Int> = _monthTotalUsers
    // General //
    private val _generalTotalUsers = MutableLiveData<Int>()
    val generalTotalUsers: LiveData<Int> = _generalTotalUsers

    // Global //
    private var rankingCenterGlobal: RankingUi? = null
    // Mes
    private var rankingCenterMonth: RankingUi? = null
    // Plataform //
    // Global
    private var rankingPlatformGlobal: RankingUi? = null
    // Mes
    private var rankingPlatformMonth: RankingUi? = null

    /**
     * Loading is only the starting value, because once loadResumeRanking runs the state moves
     * among Updating, Success and Error.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState


    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Each call launches a separate collector, so calling it twice makes two collectors write the
     * same fields.
     */
    fun loadResumeRanking() = launch(uiDispatcher) {
        getResumeRanking.observeProfile()
            .onStart {
                _viewState.value = ViewState.Updating
            }
            .catch {
                _viewState.value = ViewState.Error
            }
            .collect { userProfile ->
                "Collect $userProfile"
                _monthPositionMe.value = userProfile.month().position()
                _generalPositionMe.value = userProfile.general().position()
                _monthScore.value = userProfile.month().score()
                _generalScore.value = userProfile.general().score()
                _monthTotalUsers.value = userProfile.month().totalUsers()
                _generalTotalUsers.value = userProfile.general().totalUsers()
                // A key missing from the map yields null here, which replaces any list stored by
                // an earlier emission.
                rankingCenterMonth = userProfile.lists()["centerMonth"]?.toListDto()
                rankingCenterGlobal = userProfile.lists()["centerAllTime"]?.toListDto()
                rankingPlatformMonth = userProfile.lists()["platformMonth"]?.toListDto()
                rankingPlatformGlobal = userProfile.lists()["platformAllTime"]?.toListDto()
                _viewState.value = ViewState.Success
            }
    }

    /**
     * Never returns null: before the first emission, or when "centerAllTime" was absent, it
     * returns a RankingUi with an empty list.
     */
    fun getGlobalRankingCenter(): RankingUi =
        rankingCenterGlobal ?: RankingUi(emptyList())

    fun getGlobalRankingPlatform(): RankingUi =
        rankingPlatformGlobal ?: RankingUi(emptyList())

    fun getMonthRankingCenter(): RankingUi =
        rankingCenterMonth ?: RankingUi(emptyList())

    fun getMonthRankingPlatform(): RankingUi =
        rankingPlatformMonth ?: RankingUi(emptyList())

    sealed class ViewState {
        object Loading : ViewState()
        object Updating : ViewState()
        object Success : ViewState()
        object Error : ViewState()
    }

}
