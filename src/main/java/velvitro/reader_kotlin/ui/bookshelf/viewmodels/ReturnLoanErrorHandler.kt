/*
 * Reacts to a failed loan return by hiding the progress dialog and then showing an error dialog
 * whose text depends on connectivity.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.flow.FlowCollector

class ReturnLoanErrorHandler(
    private val viewModel: BookshelfViewModel
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        viewModel._hideProgressDialog.value = SingleUseValue(true)
        // Connectivity is checked when the failure arrives: offline gives the no-connection
        // message, otherwise the generic return-loan error, whatever the Throwable was.
        if (!viewModel.isConnectionAvailable()) {
            viewModel._showErrorDialog.value =
                SingleUseValue(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
        } else
            viewModel._showErrorDialog.value =
                SingleUseValue(R.string.RETURN_LOAN_ERROR)

    }
}
