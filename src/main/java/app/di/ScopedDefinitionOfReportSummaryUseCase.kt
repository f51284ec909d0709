/*
 * Koin factory that builds a RecordCountsQuery, imported here as ReportSummaryUseCase, from a
 * single dependency resolved from the given scope by type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.query.RecordCountsQuery as ReportSummaryUseCase

object ScopedDefinitionOfReportSummaryUseCase : Function2<Scope, ParametersHolder, ReportSummaryUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ReportSummaryUseCase = ReportSummaryUseCase(scope.get())
}
