/*
 * Creates a CustomBottomSheetDialogViewModel whose only dependency, the UI dispatcher, is looked
 * up in the Koin scope by the parameter's type; parameters are unused.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelDefinition :
    Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CustomBottomSheetDialogViewModel(
            uiDispatcher = scope.get()
        )
}
