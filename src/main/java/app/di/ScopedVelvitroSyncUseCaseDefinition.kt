/*
 * Supplies VelvitroSyncUseCase to Koin from one repository lookup in the requesting scope.
 */
package app.di

import app.domain.usecase.VelvitroSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds VelvitroSyncUseCase from the repository bound in the calling scope; parameters are ignored.
 */
object ScopedVelvitroSyncUseCaseDefinition : (Scope, ParametersHolder) -> VelvitroSyncUseCase {
    /**
     * The lookup's type comes from the constructor's repository parameter, and an unbound type
     * makes Koin throw.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): VelvitroSyncUseCase {
        return VelvitroSyncUseCase(
            repository = p1.get()
        )
    }
}
