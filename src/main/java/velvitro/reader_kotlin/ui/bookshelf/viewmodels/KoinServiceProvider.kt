/*
 * Adds a lazy injection extension for Koin components, which resolves a dependency of reified type
 * T, with an optional qualifier and parameters, only when the returned Lazy is first read.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
public inline fun <reified T : Any> KoinComponent.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> {
    // Resolution runs at most once per Lazy under the chosen mode; with the SYNCHRONIZED default,
    // concurrent first reads wait while one thread resolves.
    return lazy(mode) {
        // scope components resolve from their own scope, others from the root scope
        val scope = if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope
        scope.get<T>(
            T::class,
            qualifier,
            parameters
        )
    }
}
