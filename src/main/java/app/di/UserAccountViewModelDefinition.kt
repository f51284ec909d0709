/*
 * Assembles a UserAccountViewModel from seven dependencies, each looked up in the Koin scope by
 * its parameter type; call-time parameters are not consulted.
 */
package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserAccountViewModelDefinition :
    Function2<Scope, ParametersHolder, UserAccountViewModel> {
    /**
     * The return type is inferred from the constructor call, so it is UserAccountViewModel, as the
     * Function2 type requires.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UserAccountViewModel(
            uiDispatcher = scope.get(),
            getUserAccountData = scope.get(),
            getUserAccountMenu = scope.get(),
            getLocalUserId = scope.get(),
            deleteAccount = scope.get(),
            getClientLibrary = scope.get(),
            getUserGroups = scope.get(),
        )
}
