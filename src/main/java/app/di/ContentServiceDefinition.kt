/*
 * Koin definition function giving a fresh ItemTotalQuery backed by the scope's repository binding;
 * the parameters holder is not consulted.
 */
package app.di

import app.repository.queries.ItemTotalQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentServiceDefinition : Function2<Scope, ParametersHolder, ItemTotalQuery> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemTotalQuery =
        ItemTotalQuery(repository = scope.get())

}
