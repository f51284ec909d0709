/*
 * SyncUseCase is an alias for VelvitroSyncUseCase; this factory builds one with a repository
 * resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.domain.usecase.VelvitroSyncUseCase as SyncUseCase

internal object ScopedSyncUseCaseDefinition : Function2<Scope, ParametersHolder, SyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncUseCase =
        SyncUseCase(
            repository = scope.get()
        )
}
