/*
 * Koin factory that builds an AppSettingsSource, imported here as AppSettingsStore, from one
 * dependency the given scope resolves by constructor type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pp.AppSettingsSource as AppSettingsStore

object ScopedDefinitionOfAppSettingsStore : Function2<Scope, ParametersHolder, AppSettingsStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppSettingsStore = AppSettingsStore(scope.get())
}
