/*
 * Koin factory that builds a DeviceUpdateUseCase from its single dependency, looked up in the
 * given scope by the constructor parameter type.
 */
package app.di

import app.usecase.DeviceUpdateUseCase
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDefinitionOfDeviceUpdateUseCase : Function2<Scope, ParametersHolder, DeviceUpdateUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DeviceUpdateUseCase = DeviceUpdateUseCase(scope.get())
}
