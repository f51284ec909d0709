/*
 * Koin factory that builds a PointsMoreInformationViewModel; both constructor arguments come from
 * the given scope, each resolved by the type expected at its position.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PointsMoreInformationViewModelDefinition :
    Function2<Scope, ParametersHolder, PointsMoreInformationViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PointsMoreInformationViewModel =
        PointsMoreInformationViewModel(
            scope.get(),
            scope.get(),
        )

}
