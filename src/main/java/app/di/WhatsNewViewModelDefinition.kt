package app.di

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import whatsnew.WhatsNewProgressUpdater

/**
 * Builds the WhatsNewViewModel for Koin by resolving a coroutine dispatcher and a
 * WhatsNewProgressUpdater from the scope by type and passing them in that order.
 */
internal object WhatsNewViewModelDefinition : (Scope, ParametersHolder) -> WhatsNewViewModel {
	/**
	 * params is not read, and Koin throws at resolution time if either type has no reachable
	 * binding.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder): WhatsNewViewModel {
		val dispatcher = scope.get<UiDispatcher>(qualifier = null, parameters = null)
		
		val progressUpdater = scope.get<WhatsNewProgressUpdater>(qualifier = null, parameters = null)
		
		return WhatsNewViewModel(dispatcher, progressUpdater)
	}
}
