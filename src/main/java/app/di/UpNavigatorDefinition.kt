/*
 * Builds a FormResponsesSource around the repository resolved from the Koin scope; the parameters
 * holder passed in is not used.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.forms.FormResponsesSource

internal object UpNavigatorDefinition : Function2<Scope, ParametersHolder, FormResponsesSource> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FormResponsesSource =
        FormResponsesSource(repository = scope.get())

}
