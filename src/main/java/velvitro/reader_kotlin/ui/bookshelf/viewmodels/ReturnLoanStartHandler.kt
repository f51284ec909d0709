/*
 * Has the shape of an onStart action for a return flow; before any result it shows the progress
 * dialog with the return-loan spinner label, which ReturnLoanResultCollector or
 * ReturnLoanErrorHandler later hides.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord

class ReturnLoanStartHandler(
    private val viewModel: BookshelfViewModel
) : suspend (FlowCollector<LoanRecord>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LoanRecord>) {
        viewModel._showProgressDialog.value =
            SingleUseValue(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL)
    }
}
