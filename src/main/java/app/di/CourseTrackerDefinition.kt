/*
 * Builds ObserveAdminHistoryPage with the repository Koin resolves for its parameter type; the
 * scope lookup throws when no such binding exists.
 */
package app.di

import app.domain.usecase2.ObserveAdminHistoryPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CourseTrackerDefinition : Function2<Scope, ParametersHolder, ObserveAdminHistoryPage> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObserveAdminHistoryPage =
        ObserveAdminHistoryPage(repository = scope.get())

}
