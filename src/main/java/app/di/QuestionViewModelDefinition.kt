/*
 * Builds a QuestionViewModel for Koin, resolving its UI dispatcher from the scope by type and
 * leaving the passed parameters unused.
 */
package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuestionViewModelDefinition : Function2<Scope, ParametersHolder, QuestionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuestionViewModel =
        QuestionViewModel(
            uiDispatcher = scope.get()
        )
}
