/*
 * Builds GetBookClubCarousel from two dependencies pulled from the Koin scope, leaving the
 * supplied ParametersHolder unread.
 */
package app.di

import usecases.bookclub.GetBookClubCarousel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBookClubCarouselFactory : (Scope, ParametersHolder) -> GetBookClubCarousel {
    override fun invoke(scope: Scope, params: ParametersHolder): GetBookClubCarousel {
        return GetBookClubCarousel(scope.get(), scope.get())
    }
}
