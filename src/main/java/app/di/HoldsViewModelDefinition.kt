/*
 * Builds HoldsViewModel for Koin, pulling its four constructor dependencies from the scope
 * argument rather than from the parameters passed at the call.
 */
package app.di

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HoldsViewModelDefinition : (Scope, ParametersHolder) -> HoldsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): HoldsViewModel {
        return HoldsViewModel(
            uiDispatcher = p1.get(),
            getHoldsList = p1.get(),
            cancelHold = p1.get(),
            postCheckoutLoan = p1.get()
        )
    }
}
