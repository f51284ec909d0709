/*
 * Supplies GetLocalUserId to Koin, built around one repository resolved from the requesting scope.
 */
package app.di

import usecases.GetLocalUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetLocalUserId from the scope's repository; ThirdScopedGetLocalUserIdDefinition constructs the same type identically.
 */
object SecondScopedGetLocalUserIdDefinition : (Scope, ParametersHolder) -> GetLocalUserId {
    /**
     * p2 is never read. The declared type of velvitroRepository decides what p1.get() requests.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLocalUserId {
        return GetLocalUserId(
            velvitroRepository = p1.get()
        )
    }
}
