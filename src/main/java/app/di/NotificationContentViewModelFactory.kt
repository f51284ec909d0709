/*
 * Creates NotificationContentViewModel from two dependencies resolved from the scope, in the
 * (Scope, ParametersHolder) shape that Koin definitions use, with params left unused.
 */
package app.di

import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationContentViewModelFactory : (Scope, ParametersHolder) -> NotificationContentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationContentViewModel {
        return NotificationContentViewModel(scope.get(), scope.get())
    }
}
