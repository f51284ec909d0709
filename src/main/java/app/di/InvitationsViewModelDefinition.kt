package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import uy.ScopeDsl
import ry.ParamsHolder

/**
 * Builds the view model from five dependencies, each resolved by type from the scope; the params
 * holder is never read.
 */
object InvitationsViewModelDefinition : Function2<ScopeDsl, ParamsHolder, InvitationsViewModel> {
    override fun invoke(scope: ScopeDsl, params: ParamsHolder): InvitationsViewModel {
        return InvitationsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
