/*
 * Koin factory that builds an ObserveAdminHistoryPage from its single dependency, looked up in the
 * given scope by the type its constructor expects.
 */
package app.di

import app.domain.usecase2.ObserveAdminHistoryPage
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDefinitionOfObserveAdminHistoryPage : Function2<Scope, ParametersHolder, ObserveAdminHistoryPage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ObserveAdminHistoryPage = ObserveAdminHistoryPage(scope.get())
}
