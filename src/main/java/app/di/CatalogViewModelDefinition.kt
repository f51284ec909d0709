/*
 * Gives Koin a factory for CatalogViewModel that pulls all five constructor dependencies from the
 * resolving scope and ignores call parameters.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogViewModelDefinition : Function2<Scope, ParametersHolder, CatalogViewModel> {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, so a missing
     * binding for any one of them makes the whole construction fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CatalogViewModel(
            uiDispatcher = scope.get(),
            getCarrouselCatalog = scope.get(),
            needUpdateCatalog = scope.get(),
            loadBanner = scope.get(),
            getLinkFooterUseCase = scope.get()
        )
}
