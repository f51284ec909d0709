/*
 * Koin definition that builds an InvitationsViewModel by resolving all five constructor arguments
 * from the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object InvitationsViewModelDefinition : Function2<Scope, ParametersHolder, InvitationsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvitationsViewModel {
        // Each get() resolves by the inferred parameter type, so every constructor parameter type
        // needs a matching registration.
        return InvitationsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
