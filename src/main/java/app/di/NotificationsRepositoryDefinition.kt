/*
 * Constructs the notifications repository as a Koin definition from remote, local and local file
 * sources taken from the requesting scope.
 */
package app.di

import app.repository.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationsRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object NotificationsRepositoryDefinition : Function2<Scope, ParametersHolder, NotificationsRepository> {
    /**
     * The lookups run in the written order. Each resolves its own parameter's declared type, so
     * each needs a binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsRepository =
        NotificationsRepository(
            remoteDataSource = scope.get(),
            localDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
