/*
 * Koin factory that builds a GetStatistics, imported here as UserStatsQuery, from one dependency
 * resolved from the given scope by type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics4.GetStatistics as UserStatsQuery

object ScopedDefinitionOfUserStatsQuery : Function2<Scope, ParametersHolder, UserStatsQuery> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UserStatsQuery = UserStatsQuery(scope.get())
}
