/*
 * Builds a RedeemPromoCodeUseCase around the repository resolved by explicit class, where the
 * AccountRepository alias names VelvitroRepository; dfn parameters are never read.
 */
package app.di

import app.repository.VelvitroRepository as AccountRepository
import domain.promo.RedeemPromoCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [RedeemPromoCodeUseCase]
 */
internal object RedeemPromoCodeUseCaseFactory : Function2<Scope, ParametersHolder, RedeemPromoCodeUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): RedeemPromoCodeUseCase {
        return RedeemPromoCodeUseCase(dsl.get(AccountRepository::class))
    }
}
