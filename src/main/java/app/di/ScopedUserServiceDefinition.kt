package app.di

import app.repository.queries.LocalFlagFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies LocalFlagFlow to Koin, building it from one dependency resolved from the scope by the
 * constructor parameter's inferred type.
 */
internal object ScopedUserServiceDefinition : (Scope, ParametersHolder) -> LocalFlagFlow {
	override fun invoke(scope: Scope, params: ParametersHolder): LocalFlagFlow {
		return LocalFlagFlow(scope.get(qualifier = null, parameters = null))
	}
}
