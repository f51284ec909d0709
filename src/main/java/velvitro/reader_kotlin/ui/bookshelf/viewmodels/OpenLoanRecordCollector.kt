/*
 * Handles a record that is ready to open. It logs a reading event with the rate-this-app helper,
 * hides the progress dialog, posts ActionOpenRecord with the record, and moves the record's entry
 * to the front of the shelf adapter by file key.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanRecord
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState
import app.util2.RateThisAppHelper

class OpenLoanRecordCollector(
    private val viewModel: BookshelfViewModel
) : FlowCollector<LoanRecord> {

    override suspend fun emit(value: LoanRecord) {
        StringBuilder().append("Record ready to be opened ").append(value.openData?.pathFile)
        RateThisAppHelper.logEvent(RateThisAppHelper.RateEvent.READING_EVENT)

        viewModel._hideProgressDialog.value = SingleUseValue(true)
        // Unlike the NotStreams and StreamIsBlank paths in OpenLoanErrorHandler, this
        // ActionOpenRecord leaves the second constructor argument at its default.
        viewModel._viewState.value = ViewState.ActionOpenRecord(SingleUseValue(value))
        viewModel.adapter.moveToFront(value.fileKey)
    }
}
