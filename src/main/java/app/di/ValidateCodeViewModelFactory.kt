/*
 * Builds a ValidateCodeViewModel for Koin, resolving uiDispatcher, getConfiguration and
 * validateCode from the scope by constructor parameter type; dfn is ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateCodeViewModelFactory : Function2<Scope, ParametersHolder, ValidateCodeViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): ValidateCodeViewModel {
        return ValidateCodeViewModel(
            uiDispatcher = dsl.get(),
            getConfiguration = dsl.get(),
            validateCode = dsl.get()
        )
    }
}
