/*
 * Completes a successful return. It removes the loan from the shelf adapter, hides the progress
 * dialog, posts a returned toast and asks the view model for the ISBN of the returned record id.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord
import loan.ui.LoanUi
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

class ReturnLoanResultCollector(
    private val viewModel: BookshelfViewModel,
    private val loan: LoanUi
) : FlowCollector<LoanRecord> {

    override suspend fun emit(value: LoanRecord) {
        viewModel.adapter.removeLoan(loan)
        viewModel._hideProgressDialog.value = SingleUseValue(true)
        viewModel._showToastMessage.value =
            SingleUseValue(R.string.BOOKSHELF_TOAST_TITLE_RETURNED)
        viewModel.getIsbnByRecordId(value.recordId)
        // This check must run after removeLoan; when the last loan was returned the view state
        // becomes Content(true), otherwise it stays as it was.
        if (viewModel.adapter.isListEmpty())
            viewModel._viewState.value = ViewState.Content(true)

    }
}
