/*
 * On a renewal failure, sets the view state back to content with false and hands the Throwable
 * itself to the view model as a single-use renewal error, so the observer chooses the message.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.records.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

class RenewLoanErrorHandler(
    private val viewModel: BookshelfViewModel
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        StringBuilder().append("Error renew loan ").append(value)
        viewModel._viewState.value = ViewState.Content(false)
        viewModel._showErrorRenewLoan.value = SingleUseValue(value)
    }
}
