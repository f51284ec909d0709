/*
 * Assembles FavoritesViewModel from five dependencies resolved through Koin.
 */
package app.di

import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesViewModelFactory : (Scope, ParametersHolder) -> FavoritesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesViewModel {
        // Reordering the constructor's parameters needs no change here, because each get() takes
        // its type by inference.
        return FavoritesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
