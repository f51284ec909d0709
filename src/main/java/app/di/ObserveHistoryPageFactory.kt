/*
 * Builds ObserveHistoryPage from one dependency obtained through the Koin scope; no runtime
 * parameters are read.
 */
package app.di

import app.domain.usecase2.ObserveHistoryPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveHistoryPageFactory : (Scope, ParametersHolder) -> ObserveHistoryPage {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveHistoryPage {
        return ObserveHistoryPage(scope.get())
    }
}
