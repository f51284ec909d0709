/*
 * Supplies Koin with a StatisticsTotalViewModel, built from one dependency that the scope resolves
 * by the constructor's parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object StatisticsTotalViewModelDefinition : Function2<Scope, ParametersHolder, StatisticsTotalViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsTotalViewModel {
        return StatisticsTotalViewModel(
            scope.get()
        )
    }
}
