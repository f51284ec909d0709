/*
 * Constructs an AppSettingsSource whose repository is fetched from the Koin scope by the
 * constructor parameter's declared type, ignoring any parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pp.AppSettingsSource

internal object ScopedAppSettingsSourceDefinition : Function2<Scope, ParametersHolder, AppSettingsSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppSettingsSource =
        AppSettingsSource(
            repository = scope.get()
        )
}
