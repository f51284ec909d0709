/*
 * Applies a successful renewal. The loan's entry in the shelf adapter is replaced by the renewed
 * record mapped to a loan model, the view state returns to content with false, and a loan-extended
 * toast is posted.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord
import velvitro.reader.mapper.mapperToLoanModel
import loan.ui.LoanUi
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

class RenewLoanResultCollector(
    private val viewModel: BookshelfViewModel,
    private val loan: LoanUi
) : FlowCollector<LoanRecord> {

    override suspend fun emit(value: LoanRecord) {
        StringBuilder().append("Loan renewed ").append(value)
        // The old LoanUi finds the entry to replace, and the new model is built from the returned
        // record, so the shelf shows the renewed values.
        viewModel.adapter.replaceLoan(
            loan,
            value.mapperToLoanModel()
        )
        viewModel._viewState.value = ViewState.Content(false)

        viewModel._showToastMessage.value =
            SingleUseValue(R.string.BOOKSHELF_TOAST_LOAN_EXTENDED)

    }
}
