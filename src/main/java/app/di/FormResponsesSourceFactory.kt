/*
 * Constructs a FormResponsesSource around a repository resolved by explicit class, where the
 * AccountRepository alias stands for VelvitroRepository.
 */
package app.di

import app.forms.FormResponsesSource
import app.repository.VelvitroRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [FormResponsesSource]
 */
internal object FormResponsesSourceFactory : Function2<Scope, ParametersHolder, FormResponsesSource> {
    /**
     * Only the scope is used; dfn parameters are never read.
     */
    override fun invoke(dsl: Scope, dfn: ParametersHolder): FormResponsesSource {
        return FormResponsesSource(dsl.get(AccountRepository::class))
    }
}
