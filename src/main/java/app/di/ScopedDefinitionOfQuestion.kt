/*
 * Koin factory that builds a GetOnboardingItems, imported here as Question, from one dependency
 * taken from the given scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import onboarding2.GetOnboardingItems as Question

object ScopedDefinitionOfQuestion : Function2<Scope, ParametersHolder, Question> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Question = Question(scope.get())
}
