/*
 * Produces a ReportIssueViewModel from a Koin scope; the UI dispatcher is the one dependency
 * resolved there, and call-time parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportIssueViewModelDefinition : Function2<Scope, ParametersHolder, ReportIssueViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportIssueViewModel =
        ReportIssueViewModel(
            uiDispatcher = scope.get()
        )
}
