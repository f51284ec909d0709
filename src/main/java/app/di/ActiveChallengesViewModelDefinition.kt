/*
 * Builds the ActiveChallengesViewModel for Koin. It takes a coroutine dispatcher and two
 * observation use cases from the calling scope, each looked up by type alone, and adds a fixed
 * item mode.
 */
package app.di

import app.challenges.ChallengesAdapter
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import app.domain.usecase2.ObserveFavouriteState
import app.domain.usecase2.ObserveRecordList
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveChallengesViewModelDefinition : (Scope, ParametersHolder) -> ActiveChallengesViewModel {
	override fun invoke(scope: Scope, params: ParametersHolder): ActiveChallengesViewModel {
		// UiDispatcher is an import alias for CoroutineDispatcher, so whatever unqualified
		// CoroutineDispatcher binding the scope can reach is used here.
		val dispatcher = scope.get<UiDispatcher>(qualifier = null, parameters = null)
		
		val observeRecordList = scope.get<ObserveRecordList>(qualifier = null, parameters = null)
		
		val observeFavouriteState = scope.get<ObserveFavouriteState>(qualifier = null, parameters = null)
		
		// Hard-wired, so every view model from this definition runs in normal item mode; a
		// different mode needs another definition.
		val itemMode = ChallengesAdapter.ItemMode.ITEM_MODE_NORMAL
		
		return ActiveChallengesViewModel(dispatcher, observeRecordList, observeFavouriteState, itemMode)
	}
}
