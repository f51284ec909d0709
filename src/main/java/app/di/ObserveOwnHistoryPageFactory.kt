/*
 * Produces ObserveOwnHistoryPage by resolving its only constructor argument from the Koin scope
 * and ignoring the params argument.
 */
package app.di

import app.domain.usecase2.ObserveOwnHistoryPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveOwnHistoryPageFactory : (Scope, ParametersHolder) -> ObserveOwnHistoryPage {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveOwnHistoryPage {
        return ObserveOwnHistoryPage(scope.get())
    }
}
