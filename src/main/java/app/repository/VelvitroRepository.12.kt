package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import app.loan.DownloadState
import java.lang.annotation.Annotation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VelvitroRepository(
    private val localDataSource: LibraryApi,
    private val remoteDataSource: RemoteApi,
    private val fileStorage: DownloadManager2,
    private val appConfig: SessionStore,
    private val catalogStore: ViewOptions
) {

    // Visibility values follow View.VISIBLE (0) and View.GONE (8).
    private fun getVisibility(visible: Boolean): Int {
        return if (visible) 0 else 8
    }

    private fun getUserVisibility(): Int {
        // Returns 8 when the catalog is hidden or the user is present but inactive; a missing user
        // counts as visible.
        return if (catalogStore.isHidden() || appConfig.getUser()?.isActive() == false) 8 else 0
    }

    private fun getVisibleValue(): Int {
        return 0
    }

    private fun getHiddenVisibility(): Int {
        // Hidden while a session has access, shown otherwise.
        return if (appConfig.hasAccess()) 8 else 0
    }

    fun hasSession(): Boolean {
        return appConfig.hasAccess()
    }

    fun isSyncEnabled(): Boolean {
        return appConfig.isOnboardingDone
    }

    /**
     * Emits false only when no loan has the given id; otherwise emits true and then false, so a
     * collector that keeps the last value sees false.
     */
    fun deleteDownloadFile(loanId: Int, deleteLoanRecord: Boolean): Flow<Boolean> = flow {
        val loan = localDataSource.getLoanByIdDetail(loanId)
        if (loan == null) {
            emit(false)
        } else {
            if (deleteLoanRecord) {
                loan.ready = true
                localDataSource.deleteLoan(loan)
            }
            if (loan.isMedia) {
                fileStorage.pauseDownload(loan.recordId)
            }
            // Runs after the record may already be deleted and the media download paused, so the
            // exception leaves those steps done.
            if (loan.format.isEmpty()) {
                throw Exception("Loan not formatted")
            }
            // Formats starting with "FREE" are only deleted locally; every other format cancels
            // the download and resets its state to NONE.
            if (loan.format.startsWith("FREE")) {
                deleteLoan(loan)
            } else {
                if (loan.isQuanerel) {
                    val quaneRelMedia = loan.license?.quaneRelMedia
                    if (quaneRelMedia != null) {
                        fetchUserId(quaneRelMedia.sessionId)
                    }
                }
                cancelDownload(loan)
                loan.state = DownloadState.NONE
            }
            emit(true)
            emit(false)
        }
    }

    fun clearSession() {
        appConfig.clearSession()
    }

    fun getAnnotationsFromBookId(recordId: String, userId: String, libraryId: String): Flow<Annotation> = flow {
        try {
            val resultList = remoteDataSource.getAnnotationsFromBookId(libraryId, userId, recordId)
            val remoteAnnotationIds = ArrayList<String>()

            for (remote in resultList) {
                val local = localDataSource.getAnnotation(remote.bookId, remote.id)

                // A missing local copy or an older local version takes the remote one; a newer
                // local version is pushed back; equal versions are left alone.
                if (local == null || local.version < remote.version) {
                    syncAnnotation(remote, local)
                } else if (local.version > remote.version) {
                    remoteDataSource.addAnnotation(local, userId, libraryId)
                }
                remoteAnnotationIds.add(remote.id)
            }

            val local = localDataSource.getAnnotationsForBook(recordId)
            for (i in local) {
                // Local annotations absent from the remote list are updated locally when modified
                // or deleted, and otherwise uploaded.
                if (remoteAnnotationIds.contains(i.id)) {
                    if (i.isModified) {
                        syncAnnotations(i)
                    }
                } else if (i.isModified || i.isDeleted) {
                    localDataSource.updateAnnotation(i)
                } else {
                    remoteDataSource.addAnnotation(i, userId, libraryId)
                }
            }
        } catch (ex: Exception) {
            ex.localizedMessage
            ex.localizedMessage
        }
    }

    fun setUserData(data: String) {
        appConfig.email = data
    }

    fun getAuthToken(): String {
        return appConfig.accessToken
    }

    fun getPendingCount(): Int {
        return appConfig.retryCount
    }

    fun getDownloadCount(): Int {
        return appConfig.versionCode
    }

    fun getCurrentUserId(): String {
        return appConfig.getUserId()
    }
}
