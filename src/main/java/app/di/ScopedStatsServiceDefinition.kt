package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.query.RecordRangeQuery

/**
 * Supplies RecordRangeQuery to Koin, building it from one scope-resolved dependency matched only
 * by the constructor parameter's type.
 */
internal object ScopedStatsServiceDefinition : (Scope, ParametersHolder) -> RecordRangeQuery {
	override fun invoke(scope: Scope, params: ParametersHolder): RecordRangeQuery {
		return RecordRangeQuery(scope.get(qualifier = null, parameters = null))
	}
}
