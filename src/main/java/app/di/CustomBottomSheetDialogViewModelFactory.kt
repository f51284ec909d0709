/*
 * Supplies CustomBottomSheetDialogViewModel with its single dependency looked up in the Koin
 * scope; if no definition exists for that type, Koin throws when resolving it.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelFactory : (Scope, ParametersHolder) -> CustomBottomSheetDialogViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomBottomSheetDialogViewModel {
        return CustomBottomSheetDialogViewModel(scope.get())
    }
}
