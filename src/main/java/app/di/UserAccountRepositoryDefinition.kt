/*
 * Constructs the user account repository as a Koin definition from a local file source and a
 * remote source.
 */
package app.di

import app.repository.UserAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UserAccountRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object UserAccountRepositoryDefinition : Function2<Scope, ParametersHolder, UserAccountRepository> {
    /**
     * The two lookups are independent, and each requests the type its named constructor parameter
     * declares.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAccountRepository =
        UserAccountRepository(
            localFileDataSource = scope.get(),
            remoteDataSource = scope.get()
        )
}
