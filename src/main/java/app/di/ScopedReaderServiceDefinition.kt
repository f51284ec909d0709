package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase4.UpdateReminderUseCase

/**
 * Supplies UpdateReminderUseCase to Koin. Its single constructor argument is looked up in the
 * scope by inferred type, with no qualifier or parameters.
 */
internal object ScopedReaderServiceDefinition : (Scope, ParametersHolder) -> UpdateReminderUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): UpdateReminderUseCase {
		return UpdateReminderUseCase(scope.get(qualifier = null, parameters = null))
	}
}
