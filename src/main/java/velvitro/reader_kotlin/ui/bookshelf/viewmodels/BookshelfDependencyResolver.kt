/*
 * Supplies an AnalyticsTracker on demand as a no-argument function, so the Koin lookup, with the
 * stored qualifier and optional parameter supplier, runs at each call rather than at construction.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.analytics2.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class BookshelfDependencyResolver(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsTracker {
    // Resolves from the owner's own scope when it has one, otherwise from the root scope
    override fun invoke(): AnalyticsTracker =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(
                AnalyticsTracker::class,
                qualifier,
                parameters,
            )
}
