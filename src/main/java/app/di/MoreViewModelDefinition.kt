/*
 * Builds a MoreViewModel from six scope lookups: a UI dispatcher plus five collaborators.
 */
package app.di

import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreViewModelDefinition : Function2<Scope, ParametersHolder, MoreViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MoreViewModel {
        // Each scope.get() takes its type from the matching constructor parameter, so a missing
        // binding for any one of them makes the whole construction fail.
        return MoreViewModel(
            uiDispatcher = scope.get(),
            getCountUnreadNotifications = scope.get(),
            getConfiguration = scope.get(),
            getClientLibrary = scope.get(),
            getVisibilityItemsMore = scope.get(),
            getUserGroups = scope.get()
        )
    }

}
