/*
 * Builds a ChallengesMainViewModel for Koin and resolves its single constructor dependency from
 * the given scope.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChallengesMainViewModelDefinition : Function2<Scope, ParametersHolder, ChallengesMainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengesMainViewModel {
        // scope.get() picks the instance by the constructor parameter's inferred type.
        return ChallengesMainViewModel(
            scope.get()
        )
    }
}
