/*
 * Koin factory that builds a RecordCountsQuery, filling its one constructor argument from the
 * given scope by expected type.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.query.RecordCountsQuery

object ScopedDefinitionOfRecordCountsQuery : Function2<Scope, ParametersHolder, RecordCountsQuery> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecordCountsQuery = RecordCountsQuery(scope.get())
}
