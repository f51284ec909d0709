/*
 * Passes each non-null loan record to the view model's openLoan as a mapped loan model with the
 * flag false; a null emission is ignored and opens nothing.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord
import velvitro.reader.mapper.mapperToLoanModel

class OpenLoanOnRecordCollector(
    private val viewModel: BookshelfViewModel
) : FlowCollector<LoanRecord?> {

    override suspend fun emit(value: LoanRecord?) {
        value?.let {
            viewModel.openLoan(it.mapperToLoanModel(), false)
        }
    }
}
