/*
 * Supplies ObserveReminderStateUseCase to Koin. It is built from one dependency that the scope
 * resolves by the constructor parameter's inferred type; resolution parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase4.ObserveReminderStateUseCase

internal object ScopedBookServiceDefinition : (Scope, ParametersHolder) -> ObserveReminderStateUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): ObserveReminderStateUseCase {
		return ObserveReminderStateUseCase(scope.get(qualifier = null, parameters = null))
	}
}
