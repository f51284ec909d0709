/*
 * Creates a CatalogBannerItemViewModel with no constructor arguments; the Koin scope and
 * parameters are accepted only to fit the Function2 signature.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogBannerItemViewModelDefinition :
    Function2<Scope, ParametersHolder, CatalogBannerItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CatalogBannerItemViewModel()
}
