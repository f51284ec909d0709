/*
 * Builds an ObserveTitleUsage around the ChallengesRepository resolved from the scope by explicit
 * class, constructing a new instance each invoke; dfn is ignored.
 */
package app.di

import app.domain.usecase2.ObserveTitleUsage
import app.repository.ChallengesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [ObserveTitleUsage]
 */
internal object ObserveTitleUsageFactory : Function2<Scope, ParametersHolder, ObserveTitleUsage> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): ObserveTitleUsage {
        return ObserveTitleUsage(dsl.get(ChallengesRepository::class))
    }
}
