/*
 * Supplies a Koin definition that builds DeactivateViewModel, resolving all four constructor
 * dependencies from the scope on every call.
 */
package app.di

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeactivateViewModelDefinition : (Scope, ParametersHolder) -> DeactivateViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeactivateViewModel {
        // Each get() takes its requested type from the matching constructor parameter.
        return DeactivateViewModel(
            uiDispatcher = p1.get(),
            currentDevicesUseCase = p1.get(),
            getLocalUserId = p1.get(),
            deviceUpdateUseCase = p1.get()
        )
    }
}
