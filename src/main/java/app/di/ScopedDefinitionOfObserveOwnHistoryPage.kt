/*
 * Koin factory that builds an ObserveOwnHistoryPage; its single dependency comes from the given
 * scope, and Koin throws if that type has no definition.
 */
package app.di

import app.domain.usecase2.ObserveOwnHistoryPage
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDefinitionOfObserveOwnHistoryPage : Function2<Scope, ParametersHolder, ObserveOwnHistoryPage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ObserveOwnHistoryPage = ObserveOwnHistoryPage(scope.get())
}
