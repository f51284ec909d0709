package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.TokenProvider

/**
 * Supplies TokenProvider to Koin, building it from one scope-resolved dependency matched only by
 * the constructor parameter's type.
 */
internal object ScopedFavoriteServiceDefinition : (Scope, ParametersHolder) -> TokenProvider {
	override fun invoke(scope: Scope, params: ParametersHolder): TokenProvider {
		return TokenProvider(scope.get(qualifier = null, parameters = null))
	}
}
