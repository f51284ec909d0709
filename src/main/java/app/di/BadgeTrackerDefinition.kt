/*
 * Builds a RecordByIdFlow per call; its repository comes from the Koin scope by type, and
 * resolution throws if nothing of that type is bound.
 */
package app.di

import app.repository.queries.RecordByIdFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeTrackerDefinition : Function2<Scope, ParametersHolder, RecordByIdFlow> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecordByIdFlow =
        RecordByIdFlow(repository = scope.get())

}
