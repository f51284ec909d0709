/*
 * Supplies GetLocalUserId to Koin, built around one repository resolved from the requesting scope.
 */
package app.di

import usecases.GetLocalUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same construction as SecondScopedGetLocalUserIdDefinition; each call yields a new GetLocalUserId instance.
 */
object ThirdScopedGetLocalUserIdDefinition : (Scope, ParametersHolder) -> GetLocalUserId {
    /**
     * p2 is never read. The declared type of velvitroRepository decides what p1.get() requests.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLocalUserId {
        return GetLocalUserId(
            velvitroRepository = p1.get()
        )
    }
}
