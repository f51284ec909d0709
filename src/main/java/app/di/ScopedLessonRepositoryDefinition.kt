package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.StoreSettingsLanguage as LessonRepository

/**
 * Supplies LessonRepository to Koin. It is built from one dependency that the scope resolves by
 * the constructor parameter's type, without a qualifier.
 */
internal object ScopedLessonRepositoryDefinition : (Scope, ParametersHolder) -> LessonRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): LessonRepository {
		return LessonRepository(scope.get(qualifier = null, parameters = null))
	}
}
