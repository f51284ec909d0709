/*
 * Builds a CustomProgressViewModel through its no-argument constructor, so neither the scope nor
 * the parameters are used.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomProgressViewModelDefinition :
    Function2<Scope, ParametersHolder, CustomProgressViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomProgressViewModel =
        CustomProgressViewModel()

}
