/*
 * Constructs the user list repository as a Koin definition from a remote source and a local file
 * source.
 */
package app.di

import app.repository.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UserListRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object UserListRepositoryDefinition : Function2<Scope, ParametersHolder, UserListRepository> {
    /**
     * The two lookups are independent, and each requests the type its named constructor parameter
     * declares.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserListRepository =
        UserListRepository(
            remoteDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
