/*
 * Has the shape of an onStart action for a renewal flow and runs with the flow's collector before
 * the first record; it reads the progress dialog value and emits nothing.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord
import loan.ui.LoanUi

class RenewLoanStartHandler(
    private val loan: LoanUi,
    private val viewModel: BookshelfViewModel
) : suspend (FlowCollector<LoanRecord>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LoanRecord>) {
        StringBuilder().append("Start renew loan ").append(loan.title)
        viewModel._showProgressDialog.value
    }
}
