/*
 * Koin definition that produces a CollectionUtils instance, resolving its single constructor
 * argument from the scope by type.
 */
package app.di

import app.repository.queries.UserRecordsFlow as CollectionUtils
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ScopedServiceDefinition : Function2<Scope, ParametersHolder, CollectionUtils> {
    override fun invoke(scope: Scope, params: ParametersHolder): CollectionUtils {
        return CollectionUtils(
            scope.get()
        )
    }
}
