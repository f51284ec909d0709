/*
 * Supplies UnFollowUserList to Koin. ViewModelModule registers it as a factory, so each lookup
 * yields a new instance.
 */
package app.di

import lists.UnFollowUserList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UnFollowUserList from the scope's repository; passed parameters are never read.
 */
object ScopedUnFollowUserListDefinition : (Scope, ParametersHolder) -> UnFollowUserList {
    /**
     * p1 is the requesting scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UnFollowUserList {
        return UnFollowUserList(
            repository = p1.get()
        )
    }
}
