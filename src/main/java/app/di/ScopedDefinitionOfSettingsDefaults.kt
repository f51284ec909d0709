/*
 * Koin factory that builds a GetBooleanByKey, imported here as SettingsDefaults, from one
 * dependency resolved from the given scope by type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetBooleanByKey as SettingsDefaults

object ScopedDefinitionOfSettingsDefaults : Function2<Scope, ParametersHolder, SettingsDefaults> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SettingsDefaults = SettingsDefaults(scope.get())
}
