/*
 * Constructs the statistics repository as a Koin definition from a remote source and a local file
 * source.
 */
package app.di

import app.repository.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StatisticsRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object StatisticsRepositoryDefinition : Function2<Scope, ParametersHolder, StatisticsRepository> {
    /**
     * The lookups run in the written order, and each resolves its named parameter's declared type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsRepository =
        StatisticsRepository(
            remoteDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
