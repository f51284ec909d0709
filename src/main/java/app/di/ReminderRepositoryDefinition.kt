/*
 * Constructs the reminder repository as a Koin definition from a local source and a system source,
 * both taken from the requesting scope.
 */
package app.di

import app.repository.ReminderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReminderRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object ReminderRepositoryDefinition : Function2<Scope, ParametersHolder, ReminderRepository> {
    /**
     * Each lookup resolves the type its named parameter declares, and an unbound type makes Koin
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReminderRepository =
        ReminderRepository(
            localDataSource = scope.get(),
            systemDataSource = scope.get()
        )
}
