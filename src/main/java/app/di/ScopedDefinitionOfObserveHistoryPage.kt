/*
 * Koin factory that builds an ObserveHistoryPage, resolving its one constructor argument from the
 * given scope by parameter type.
 */
package app.di

import app.domain.usecase2.ObserveHistoryPage
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDefinitionOfObserveHistoryPage : Function2<Scope, ParametersHolder, ObserveHistoryPage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ObserveHistoryPage = ObserveHistoryPage(scope.get())
}
