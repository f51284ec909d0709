/*
 * Koin factory that builds a ScoreQuery, resolving its one constructor argument from the given
 * scope by expected type.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.query.ScoreQuery

object ScopedDefinitionOfScoreQuery : Function2<Scope, ParametersHolder, ScoreQuery> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ScoreQuery = ScoreQuery(scope.get())
}
