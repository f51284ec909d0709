/*
 * Creates a FormResponsesSource per call, with its repository looked up in the scope by the
 * constructor's parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.forms.FormResponsesSource

internal object UpSyncDefinition : Function2<Scope, ParametersHolder, FormResponsesSource> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FormResponsesSource =
        FormResponsesSource(repository = scope.get())

}
