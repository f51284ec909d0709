/*
 * Produces GetStatistics for Koin by resolving the unqualified StatisticsRepository from the
 * scope; the injection parameters are never read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.StatisticsRepository
import statistics4.GetStatistics

internal object GetStatisticsFactory : Function2<Scope, ParametersHolder, GetStatistics> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStatistics = GetStatistics(scope.get(StatisticsRepository::class, null, null))
}
