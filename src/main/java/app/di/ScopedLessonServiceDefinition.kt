package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.PostPatronsConfigLocale as LessonService

/**
 * Supplies LessonService to Koin, building it from one dependency resolved from the scope by type;
 * injection parameters are ignored.
 */
internal object ScopedLessonServiceDefinition : (Scope, ParametersHolder) -> LessonService {
	override fun invoke(scope: Scope, params: ParametersHolder): LessonService {
		return LessonService(scope.get(qualifier = null, parameters = null))
	}
}
