package app.di

import yo.CollectionUtils
import uy.ScopeDsl
import ry.ParamsHolder

/**
 * Builds a collection utility from one scope-resolved dependency.
 */
object ScopedServiceDefinition : Function2<ScopeDsl, ParamsHolder, CollectionUtils> {
    override fun invoke(scope: ScopeDsl, params: ParamsHolder): CollectionUtils {
        return CollectionUtils(
            scope.get()
        )
    }
}
