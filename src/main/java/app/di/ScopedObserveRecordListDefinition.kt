/*
 * Supplies ObserveRecordList to Koin. ObserveRecordListDefinition constructs the same type
 * identically.
 */
package app.di

import app.domain.usecase2.ObserveRecordList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ObserveRecordList from the scope's repository; passed parameters are never read.
 */
object ScopedObserveRecordListDefinition : (Scope, ParametersHolder) -> ObserveRecordList {
    /**
     * p1 is the requesting scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveRecordList {
        return ObserveRecordList(
            repository = p1.get()
        )
    }
}
