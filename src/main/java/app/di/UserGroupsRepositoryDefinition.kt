/*
 * Constructs the user groups repository as a Koin definition from a local file source and a remote
 * source.
 */
package app.di

import app.repository.UserGroupsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UserGroupsRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object UserGroupsRepositoryDefinition : Function2<Scope, ParametersHolder, UserGroupsRepository> {
    /**
     * The two lookups are independent, and each requests the type its named constructor parameter
     * declares.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserGroupsRepository =
        UserGroupsRepository(
            localFileDataSource = scope.get(),
            remoteDataSource = scope.get()
        )
}
