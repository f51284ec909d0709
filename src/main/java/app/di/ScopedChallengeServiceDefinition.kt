package app.di

import app.usecases.GroupSummariesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies GroupSummariesUseCase to Koin. Its single constructor argument is resolved from the
 * scope by inferred type, with no qualifier and no parameters.
 */
internal object ScopedChallengeServiceDefinition : (Scope, ParametersHolder) -> GroupSummariesUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): GroupSummariesUseCase {
		return GroupSummariesUseCase(scope.get(qualifier = null, parameters = null))
	}
}
