/*
 * Receives the client library and starts the record search for one loan, using the loan's download
 * key, the force flag, the local user id and the library's client id.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import loan.ui.LoanUi
import velvitro.reader.domain.ClientLibrary

class OpenLoanLibraryCollector(
    private val viewModel: BookshelfViewModel,
    private val loan: LoanUi,
    private val forceNubePlayer: Boolean
) : FlowCollector<ClientLibrary> {

    override suspend fun emit(value: ClientLibrary) {
        val result =
            viewModel.openRecord.search(loan.downloadKey, forceNubePlayer, viewModel.getLocalUserId.execute(), value.clientId)

        // onStart runs OpenLoanCoroutine before the first result, catch sends any upstream failure
        // to OpenLoanErrorHandler, and each record reaches OpenLoanRecordCollector; collect
        // suspends this emit until the search flow ends.
        result.onStart { OpenLoanCoroutine(loan, viewModel)(this) }
            .catch { OpenLoanErrorHandler(viewModel, loan).emit(it) }
            .collect(OpenLoanRecordCollector(viewModel))
    }
}
