/*
 * Turns a failure from opening a loan into one UI event on the bookshelf view model. The progress
 * dialog is hidden first, then the handler picks an error dialog, a toast, a second open attempt,
 * or a mobile-data question. For OpenRecordError, the LoanState it carries picks the reaction. Any
 * other Throwable gets a message chosen by the current connectivity.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanState
import loan.ui.LoanUi
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

class OpenLoanErrorHandler(
    private val viewModel: BookshelfViewModel,
    private val loan: LoanUi
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        // Hiding the progress dialog comes before the branch, so every outcome clears the spinner,
        // including states that fall into the empty else.
        viewModel._hideProgressDialog.value = SingleUseValue(true)
        when (value) {
            is OpenRecordError -> when (value.state) {
                LoanState.Failed -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                LoanState.Pending -> viewModel._showToastMessage.value =
                    SingleUseValue(R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS)
                LoanState.Expired -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                LoanState.Unavailable -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                is LoanState.NotStreams -> {
                    // NotStreams and StreamIsBlank are not shown as errors; the record they carry
                    // goes back as an ActionOpenRecord with the second argument true.
                    val loanRecord = (value.state as LoanState.NotStreams).loanRecord
                    viewModel._viewState.value = ViewState.ActionOpenRecord(SingleUseValue(loanRecord), true)
                }
                LoanState.Blocked -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                is LoanState.StreamIsBlank -> {
                    val loanRecord = (value.state as LoanState.StreamIsBlank).loanRecord
                    viewModel._viewState.value = ViewState.ActionOpenRecord(SingleUseValue(loanRecord), true)
                }
                LoanState.Empty -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                // Unknown is reported with the no-internet streaming message rather than the
                // generic open error.
                LoanState.Unknown -> viewModel._showErrorDialog.value =
                    SingleUseValue(R.string.ERROR_NO_INTERNET_NO_STREAMING)
                // Closed shows no error and publishes the loan itself, so the view can ask its
                // mobile-data streaming question about this loan.
                LoanState.Closed -> viewModel._showQuestionDataMobileStreaming.value =
                    SingleUseValue(loan)
                else -> {
                }
            }
            else -> {
                // For errors other than OpenRecordError, an available connection gives the generic
                // open error and no connection gives the no-internet message.
                if (viewModel.isConnectionAvailable()) {
                    viewModel._showErrorDialog.value =
                        SingleUseValue(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                } else {
                    viewModel._showErrorDialog.value =
                        SingleUseValue(R.string.ERROR_NO_INTERNET_NO_STREAMING)
                }
            }
        }
    }
}
