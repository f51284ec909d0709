package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.UserRecordsUseCase

/**
 * Supplies UserRecordsUseCase to Koin. Its sole dependency is resolved from the scope by type; the
 * params argument goes unused.
 */
internal object ScopedSyncServiceDefinition : (Scope, ParametersHolder) -> UserRecordsUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): UserRecordsUseCase {
		return UserRecordsUseCase(scope.get(qualifier = null, parameters = null))
	}
}
