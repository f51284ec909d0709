/*
 * Constructs the challenges repository as a Koin definition from a local file source and a remote
 * source, both taken from the requesting scope.
 */
package app.di

import app.repository.ChallengesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChallengesRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object ChallengesRepositoryDefinition : Function2<Scope, ParametersHolder, ChallengesRepository> {
    /**
     * The two lookups are independent, and each resolves the type of its named constructor
     * parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengesRepository =
        ChallengesRepository(
            localFileDataSource = scope.get(),
            remoteDataSource = scope.get()
        )
}
