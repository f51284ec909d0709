/*
 * Builds a ChangePasswordViewModel for Koin, taking uiDispatcher, userId and
 * postPatronsNewPassword from the scope by type, so each needs a matching definition or resolution
 * fails.
 */
package app.di

import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelFactory : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): ChangePasswordViewModel {
        return ChangePasswordViewModel(
            uiDispatcher = dsl.get(),
            userId = dsl.get(),
            postPatronsNewPassword = dsl.get()
        )
    }
}
