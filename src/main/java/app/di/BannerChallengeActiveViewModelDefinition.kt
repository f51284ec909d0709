/*
 * Builds a BannerChallengeActiveViewModel for Koin with no dependencies, and ignores both the
 * scope and any parameters passed in.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerChallengeActiveViewModelDefinition :
    Function2<Scope, ParametersHolder, BannerChallengeActiveViewModel> {
    /**
     * Each call runs the constructor, so it returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BannerChallengeActiveViewModel()
}
