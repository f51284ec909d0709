/*
 * Creates a FormResponsesSource for Koin and resolves its repository argument from the given
 * scope; the parameters that come with the request are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.forms.FormResponsesSource

internal object ScopedFormResponsesSourceDefinition : Function2<Scope, ParametersHolder, FormResponsesSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FormResponsesSource =
        FormResponsesSource(
            repository = scope.get()
        )
}
