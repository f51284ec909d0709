/*
 * Constructs ObserveRecordList for Koin from one repository. ViewModelModule registers it as a
 * factory, giving a fresh instance on every lookup.
 */
package app.di

import app.domain.usecase2.ObserveRecordList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite the name, this produces ObserveRecordList, backed by the challenges repository from the
 * scope.
 */
internal object ObserveRecordListDefinition : Function2<Scope, ParametersHolder, ObserveRecordList> {

    /**
     * ScopedObserveRecordListDefinition builds the same type the same way.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObserveRecordList =
        ObserveRecordList(repository = scope.get())

}
