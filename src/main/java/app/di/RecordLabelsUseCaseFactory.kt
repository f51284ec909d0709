/*
 * Builds a RecordLabelsUseCase around the repository resolved by explicit class, where the
 * AccountRepository alias stands for VelvitroRepository; dfn is ignored.
 */
package app.di

import app.usecase3.RecordLabelsUseCase
import app.repository.VelvitroRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [RecordLabelsUseCase]
 */
internal object RecordLabelsUseCaseFactory : Function2<Scope, ParametersHolder, RecordLabelsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): RecordLabelsUseCase {
        return RecordLabelsUseCase(dsl.get(AccountRepository::class))
    }
}
