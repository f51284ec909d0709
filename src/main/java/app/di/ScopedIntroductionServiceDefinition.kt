package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

/**
 * Supplies GetConfigurationUseCase to Koin. Its sole dependency is resolved from the scope by
 * inferred type; the params argument goes unused.
 */
internal object ScopedIntroductionServiceDefinition : (Scope, ParametersHolder) -> GetConfigurationUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase {
		return GetConfigurationUseCase(scope.get(qualifier = null, parameters = null))
	}
}
