/*
 * Supplies app.query.RecordCountsQuery, imported under the alias ReportSummaryUseCase, to Koin
 * from one repository lookup.
 */
package app.di

import app.query.RecordCountsQuery as ReportSummaryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReportSummaryUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedReportSummaryUseCaseDefinition : (Scope, ParametersHolder) -> ReportSummaryUseCase {
    /**
     * p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportSummaryUseCase {
        return ReportSummaryUseCase(
            repository = p1.get()
        )
    }
}
