/*
 * Koin factory that builds a PagedRecordsQuery, imported here as ReportUseCase, from one
 * dependency fetched from the given scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.query.PagedRecordsQuery as ReportUseCase

object ScopedDefinitionOfReportUseCase : Function2<Scope, ParametersHolder, ReportUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ReportUseCase = ReportUseCase(scope.get())
}
