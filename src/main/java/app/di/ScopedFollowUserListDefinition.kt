/*
 * Supplies FollowUserList to Koin. ViewModelModule registers it as a factory, so each lookup
 * yields a new instance.
 */
package app.di

import lists.FollowUserList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FollowUserList from the scope's repository; passed parameters are never read.
 */
object ScopedFollowUserListDefinition : (Scope, ParametersHolder) -> FollowUserList {
    /**
     * The repository type comes from FollowUserList's constructor.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FollowUserList {
        return FollowUserList(
            repository = p1.get()
        )
    }
}
