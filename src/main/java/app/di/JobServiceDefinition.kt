/*
 * Returns a new ItemCountQuery whose repository is looked up in the Koin scope by type; parameters
 * are ignored.
 */
package app.di

import app.repository.queries.ItemCountQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JobServiceDefinition : Function2<Scope, ParametersHolder, ItemCountQuery> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemCountQuery =
        ItemCountQuery(repository = scope.get())

}
