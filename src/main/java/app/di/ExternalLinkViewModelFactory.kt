/*
 * Creates ExternalLinkViewModel from three dependencies resolved from the scope, each typed by the
 * constructor parameter it fills; params are ignored.
 */
package app.di

import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkViewModelFactory : (Scope, ParametersHolder) -> ExternalLinkViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ExternalLinkViewModel {
        return ExternalLinkViewModel(scope.get(), scope.get(), scope.get())
    }
}
