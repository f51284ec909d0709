/*
 * Builds the IntroductionViewModel for Koin from a coroutine dispatcher and a
 * GetConfigurationUseCase, both resolved from the scope by type with no qualifier.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

internal object IntroductionViewModelDefinition : (Scope, ParametersHolder) -> IntroductionViewModel {
	/**
	 * The params argument is never read, so parameters supplied at injection have no effect.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder): IntroductionViewModel {
		val dispatcher = scope.get<UiDispatcher>(qualifier = null, parameters = null)
		
		val getConfiguration = scope.get<GetConfigurationUseCase>(qualifier = null, parameters = null)
		
		return IntroductionViewModel(dispatcher, getConfiguration)
	}
}
