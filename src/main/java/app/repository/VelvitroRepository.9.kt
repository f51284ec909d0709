package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.loan.LoanRecord
import app.search.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VelvitroRepository(
    private val apiService: RemoteApi,
    private val localDao: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: DownloadManager2,
) {

    /**
     * Download a loaned book: start file download for ebooks, QuaneRel for audiobooks, etc.
     */
    suspend fun downloadRecord(recordId: String) {
        // No stored loan detail for this id means nothing happens.
        val loan = localDao.getLoanDetail(recordId) ?: return

        // Only the first matching type runs; a loan matching none is left alone.
        when {
            loan.isEbook()     -> startDownload(loan)
            loan.isQuanerel()  -> downloadQuaneRel(loan)
            loan.isMedia()     -> downloadMedia(loan)
        }
    }

    /**
     * Run an empty search with the given facets.
     */
    fun requestEmptySearch(pageNum: Int, facets: String): Flow<SearchResult> = flow {
        val result = apiService.getSearchByFilter(
            page = pageNum,
            maxResults = 0,
            sort = "relevance:desc",
            query = facets,
            includeAvailability = true,
            includeSummary = true,
            userId = getCurrentUserId(),
        )

        // Cache items in preferences
        result.items?.let {
            preferences.setItems(it)
        }

        // Limit section items at 20, except for "listas_ls" sections
        val sections = result.sections?.map { section ->
            if (section.type == "listas_ls") section
            else section.copy(items = section.items?.take(20))
        }

        val collapsed = result.copy(sections = sections)
        // Callers receive at most one value; the catch below swallows any failure, so an error
        // ends the flow with nothing emitted.
        emit(collapsed)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Return a loan — notify backend and clean up local data.
     */
    fun returnLoan(recordId: Int): Flow<LoanRecord> = flow {
        // An unknown id completes the flow without emitting.
        val loan = localDao.getLoanByIdDetail(recordId) ?: return@flow

        if (loan.isMedia()) {
            // Media downloads are paused before local data is removed for this record.
            fileStorage.pauseDownload(loan.getRecordId())
        }

        // Notify the server
        apiService.getLibraryInfo(
            libraryId = loan.getCheckoutId(),
            password = preferences.getUserId(),
        )

        // Clean up local data
        deleteLoan(loan)
        emit(loan)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Renew a loan — updates publication details in local DB.
     */
    fun renewLoan(userId: String, loanId: Int): Flow<LoanRecord> = flow {
        val country = preferences.getCountry()
        val map = if (country.isNullOrEmpty()) {
            apiService.renewLoan(userId = userId, loanId = loanId)
        } else {
            apiService.renewLoan(country = country, userId = userId, loanId = loanId)
        }

        // With no stored item the flow throws, which the catch swallows, so the renewal is not
        // written locally.
        val existingItem = localDao.fetchItemById(loanId)
            ?: throw Exception("Loan not searched")

        // The renew response is filled from the stored item before it is saved.
        map.setAuthor(existingItem.getAuthor())
        map.setTitle(existingItem.getTitle())
        map.setDrmExpire(existingItem.getCover())

        // Cleanup old records
        localDao.removeLoan(map)
        localDao.removeRecord(loanId)

        // Move the stored book to the new checkout id
        val singleFile = localDao.getBook(loanId.toString())
        // The stored book is written under the new checkout id before the old id's entry is
        // deleted.
        if (singleFile != null) {
            singleFile.setCheckoutId(map.getCheckoutId())
            localDao.updateBook(map.getCheckoutId().toString(), singleFile)
            localDao.deleteBookById(loanId.toString())
        }

        // Callers receive the result of refreshLoan, not the raw server response.
        val updated = localDao.refreshLoan(map)
        emit(updated)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Save a free loan record when user doesn't already have it.
     */
    suspend fun saveFreeRecord(loan: LoanRecord) {
        val existing = localDao.getLoanInfo(loan.getFileKey())
        // Nothing is written when a loan with this file key already exists.
        if (existing == null) {
            // Any older copy is removed before the loan is saved.
            localDao.removeLoan(loan)
            localDao.saveLoanInfo(loan)
            localDao.updateLoanStatus(loan)
            localDao.saveLoanDetail(loan)
        }
    }

}
