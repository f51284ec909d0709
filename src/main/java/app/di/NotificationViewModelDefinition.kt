/*
 * Koin factory that builds a NotificationViewModel, filling its four constructor arguments from
 * the given scope, each looked up by the parameter type at that position.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NotificationViewModel =
        NotificationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
