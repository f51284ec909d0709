/*
 * Builds the class imported as UserListsProvider, an alias for GetFollowedLists, passing it the
 * repository resolved from the Koin scope.
 */
package app.di

import followedlists.GetFollowedLists as UserListsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowServiceDefinition : Function2<Scope, ParametersHolder, UserListsProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserListsProvider =
        UserListsProvider(repository = scope.get())

}
