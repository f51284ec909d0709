/*
 * Koin factory that builds a RecordRssDetailViewModel from two dependencies, each resolved from
 * the given scope by the constructor parameter type it fills.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecordRssDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, RecordRssDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecordRssDetailViewModel =
        RecordRssDetailViewModel(
            scope.get(),
            scope.get(),
        )
}
