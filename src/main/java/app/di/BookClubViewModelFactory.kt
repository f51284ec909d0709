/*
 * Constructs BookClubViewModel from five dependencies resolved out of the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookClubViewModelFactory : (Scope, ParametersHolder) -> BookClubViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BookClubViewModel {
        // Each get() infers its type from the constructor parameter it fills, so the arguments
        // resolve in constructor order.
        return BookClubViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
