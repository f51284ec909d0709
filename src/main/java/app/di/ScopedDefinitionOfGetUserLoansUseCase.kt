/*
 * Koin factory that builds a GetUserLoansUseCase; its single constructor argument is fetched from
 * the given scope, and Koin throws if no definition matches.
 */
package app.di

import kotlin.jvm.functions.Function2
import domain.usecases.GetUserLoansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDefinitionOfGetUserLoansUseCase : Function2<Scope, ParametersHolder, GetUserLoansUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetUserLoansUseCase = GetUserLoansUseCase(scope.get())
}
