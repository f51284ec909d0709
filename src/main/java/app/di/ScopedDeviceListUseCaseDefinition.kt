/*
 * Supplies DeviceListUseCase to Koin. ViewModelModule registers it as a factory, so each lookup
 * yields a new use case.
 */
package app.di

import app.usecase.DeviceListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DeviceListUseCase from the scope's repository; passed parameters are never read.
 */
object ScopedDeviceListUseCaseDefinition : (Scope, ParametersHolder) -> DeviceListUseCase {
    /**
     * p1 is the requesting scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceListUseCase {
        return DeviceListUseCase(
            repository = p1.get()
        )
    }
}
