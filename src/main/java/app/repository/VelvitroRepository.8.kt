package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.SessionStore
import device.Device
import app.favorites2.FavoriteRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.loan.LoanRecord
import app.model.PurchaseSuggestion

class VelvitroRepository(
    private val fileStorage: DownloadManager2,
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
) {

    fun putDeleteAccount(userId: String, device: Device): Flow<Boolean> =
        flow {
            // The account counts as deleted only when refreshLogin returns a non-empty id; a null
            // or empty id emits false and leaves caches alone.
            val preferencesCheckedOut = apiService.refreshLogin(userId)
            if (preferencesCheckedOut.id?.isNotEmpty() ?: false) {
                // Caches are cleared before postReview, so a failure there still leaves local data
                // wiped while nothing is emitted.
                preferences.clearCaches()
                apiService.postReview(device)
                emit(true)
            } else {
                emit(false)
            }
        }.flowOn(Dispatchers.IO)
            .catch { throw it }

    fun deleteFavoriteRecord(userId: String, resourceId: String): Flow<List<FavoriteRecord>> =
        flow {
            emit(apiService.getWishlist(userId, resourceId))
        }.flowOn(Dispatchers.IO)
            .catch { throw it }

    suspend fun deleteLoan(loanToDelete: LoanRecord) {
        // Ebook cleanup runs first; the shared steps below then repeat deleteLoan and
        // deleteBookById for every kind of loan.
        if (loanToDelete.isEbook()) {
            fileStorage.deleteFile(loanToDelete.getFileKey())
            localDataSource.removeLoanById(loanToDelete.getFileKey())
            localDataSource.deleteLoan(loanToDelete.getRecordId())
            localDataSource.deleteBookById(loanToDelete.getRecordId())
        } else if (loanToDelete.isMedia()) {
            if (loanToDelete.isAudio()) {
                if (loanToDelete.isQuanerel()) {
                    val book = localDataSource.getBook(loanToDelete.getCheckoutId().toString())
                    // Session release, media file deletion and loan removal need the Quanerel
                    // data, so a book without it only gets the deleteBook below.
                    if (book?.getQuanerel() != null) {
                        releaseQuanerelSession(book.getQuanerel()!!.getSessionId())
                        fileStorage.deleteMediaFiles(
                            loanToDelete.getFileKey(),
                            book.getQuanerel()!!.getFulfillmentId(),
                            book.getQuanerel()!!.getContentId()
                        )
                        localDataSource.removeLoanById(book.getFileKey())
                    }
                    localDataSource.deleteBook(loanToDelete.getCheckoutId().toString())
                } else {
                    val records = localDataSource.getRecords(loanToDelete.getRecordId())
                    fileStorage.deleteAudio(loanToDelete.getFileKey())
                    localDataSource.deleteRecords(loanToDelete.getRecordId())
                    // getRecords is read before deleteRecords runs, so the first record's file key
                    // is still at hand here; an empty list skips the removal.
                    if (records.isNotEmpty()) {
                        localDataSource.removeLoanById(records[0].getFileKey())
                    }
                }
            } else if (loanToDelete.isVideo()) {
                val records = localDataSource.getRecords(loanToDelete.getRecordId())
                fileStorage.deleteVideo(loanToDelete.getFileKey())
                localDataSource.deleteRecords(loanToDelete.getRecordId())
                if (records.isNotEmpty()) {
                    localDataSource.removeLoanById(records[0].getFileKey())
                }
            }
        }
        // Cleanup shared by every kind of loan
        val fileName = loanToDelete.getFileName()
        fileStorage.deleteRecordFiles(loanToDelete.getRecordId(), fileName)
        // Record files are cleared by record id and file name before the folder under the file key
        // is dropped, so both paths go even when one lies outside that folder.
        fileStorage.deleteFolder(loanToDelete.getFileKey())
        localDataSource.deleteLoanOf(loanToDelete.getRecordId())
        localDataSource.deleteBookById(loanToDelete.getRecordId())
        localDataSource.deleteCheckout(loanToDelete.getCheckoutId())
        localDataSource.deleteLoan(loanToDelete.getRecordId())
    }

    fun deletePurchaseSuggestion(userId: String, suggestionId: Int): Flow<PurchaseSuggestion> =
        flow {
            val it = apiService.deletePurchaseSuggestion(userId, suggestionId)
            // The returned suggestion is saved locally before it is emitted, so collectors see it
            // only after the store holds it.
            localDataSource.saveReservation(it)
            emit(it)
        }.flowOn(Dispatchers.IO)
            .catch { throw it }
}
