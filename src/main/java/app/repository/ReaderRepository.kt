/*
 * Moves loans, downloads, annotations and bookmarks between a remote API, a local library store, a
 * preference and session store and a system file layer. Most helpers route a loan by its kind
 * flags (ebook, media, Quanerel, audio, video) to a matching system file call. The sync helpers
 * push pending local bookmark changes to the remote side and write its replies back. They also
 * remove local loans that are missing from a given remote list, after recording reading or
 * playback progress. Besides the five constructor sources, the only state touched is the loan and
 * annotation objects passed in, which some helpers change in place.
 */
package app.repository

import app.config.AppIntroPageConf
import app.data.SystemDataSource
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import app.loan.AnnotationId
import app.loan.LastMedia
import app.loan.LoanRecord
import java.lang.annotation.Annotation
import kotlinx.coroutines.flow.collect

class ReaderRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val localFileDataSource: SessionStore,
    private val systemDataSource: SystemDataSource,
    private val resourceDataSource: ViewOptions
) {
    /**
     * Returns early when a non-empty value is stored under the key and isFileDownloaded accepts
     * it. Otherwise it collects getQuaneRelSession(key) and stores every emitted url under the
     * same key, so the last emission stays stored.
     */
    private suspend fun loadCachedContent(key: String) {
        var cachedPath = localFileDataSource.getStringPreference(key)
        if (cachedPath.isNotEmpty() && isFileDownloaded(cachedPath)) return

        getQuaneRelSession(key)
            .collect { url ->
                println(url)
                cachedPath = if (systemDataSource.isCached(url)) url else ""
                localFileDataSource.putString(key, url)
            }
    }

    /**
     * The annotation only picks the call: null inserts and non-null saves. Only the id object
     * reaches the store either way.
     */
    private suspend fun saveAnnotation(annotationId: AnnotationId, annotation: Annotation?) {
        if (annotation == null) {
            localDataSource.insertAnnotation(annotationId)
        } else {
            localDataSource.saveAnnotation(annotationId)
        }
    }

    private fun requestDownload(loan: LoanRecord) {
        systemDataSource.moveFile(loan.fileKey, loan.formatUrl)
    }

    /**
     * Does nothing when the license or its quanerelInfo is null. Otherwise it waits for
     * loadCachedContent on the session key to finish before copyFile runs.
     */
    private suspend fun cancelDownloadQuaneRel(loan: LoanRecord) {
        loan.license?.quanerelInfo?.let { chapter ->
            loadCachedContent(chapter.sessionKey)
            systemDataSource.copyFile(
                url = loan.fileKey,
                path = chapter.contentId,
                position = chapter.licenseId
            )
        }
    }

    /**
     * Null and whitespace-only fields both count as empty, so title "  " with imageUrl "a.png"
     * gives true.
     */
    private fun hasAnyValue(config: AppIntroPageConf): Boolean {
        return config.title?.isNotBlank() == true ||
                config.subtitle?.isNotBlank() == true ||
                config.description?.isNotBlank() == true ||
                config.imageUrl?.isNotBlank() == true ||
                config.buttonText?.isNotBlank() == true
    }

    /**
     * Makes one moveFile call per stream, or none when streams is null or empty.
     */
    private fun downloadMediaResources(loan: LoanRecord) {
        loan.streams?.forEach { stream ->
            val url = loan.formatUrl + "&ocsResourceId=" + stream.ocsResourceId + "&format=" +
                    if (loan.isVideo) "VIDEO"
                    else "AUDIO" + if (loan.isFree) "_FREE" else "_ENCRYPTED"

            systemDataSource.moveFile(loan.fileKey, url)
        }
    }

    /**
     * Overwrites state on each given loan in place. The ebook check runs first, and a loan that is
     * neither ebook nor media keeps its old state.
     */
    private fun updateDownloadUrls(loans: List<LoanRecord>) {
        loans.forEach { loan ->
            when {
                loan.isEbook -> {
                    loan.state = systemDataSource.getTransfer(loan.fileKey, loan.size)
                }

                loan.isMedia -> {
                    if (loan.isQuanerel) {
                        loan.state = systemDataSource.createTransfer(
                            url = loan.recordId,
                            fileKey = loan.license?.quanerelInfo?.contentId.toString(),
                            totalSize = loan.size,
                            isAudio = loan.isAudio
                        )
                    } else {
                        // Non-Quanerel media passes its own fileKey as the url and no separate
                        // file key.
                        loan.state = systemDataSource.createTransfer(
                            url = loan.fileKey,
                            fileKey = null,
                            totalSize = loan.size,
                            isAudio = loan.isAudio
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the store once, so a bookmark flagged both ways is sent twice, update first. A null
     * remote reply leaves the local record and its flags as they were.
     */
    private suspend fun pendingBookmark() {
        val all = localDataSource.getBookmarks()
        val toUpdate = all.filter { it.isPendingUpdate }
        val toAdd = all.filter { it.isPendingAdd }

        toUpdate.forEach { bm ->
            val result = remoteDataSource.updateBookmarkRemote(bm)
            if (result != null) localDataSource.updateBookmark(result)
        }

        toAdd.forEach { bm ->
            val result = remoteDataSource.addBookmark(bm)
            if (result != null) localDataSource.saveBookmark(result)
        }
    }

    /**
     * Matches loans only by checkoutId. Free loans are never removed, and an empty remote list
     * removes every other local loan.
     */
    private suspend fun deleteExpiredLocalLoans(loans: List<LoanRecord>) {
        val localLoans = localDataSource.getAllLoans()
        localLoans.forEach { loan ->
            val remoteLoan = loans.find { it.checkoutId == loan.checkoutId }
            if (remoteLoan == null && !loan.isFree) {
                when {
                    loan.isEbook -> {
                        // Progress is synced before deleteLoan runs, while the local record still
                        // exists.
                        syncLastReading(listOf(loan.fileKey))
                    }

                    loan.isMedia && !loan.streams.isNullOrEmpty() -> {
                        // A failure here is only printed, so the loan is still deleted.
                        try {
                            // Only the first stream's player id is synced.
                            syncLastMedia(localFileDataSource.getUserId(), loan.streams!![0].nubePlayerId)
                        } catch (e: Exception) {
                            println("Error syncLastMedia")
                        }
                    }
                }

                deleteLoan(loan)
            }
        }
    }

    private suspend fun submitWithUserId(lastMedia: LastMedia) {
        // Overwrites userId on the caller's object before sending.
        lastMedia.userId = localFileDataSource.getUserId()
        remoteDataSource.updateLoan(lastMedia)
    }

    private suspend fun removeAnnotationTotal(annotationId: AnnotationId) {
        // The flag is set on the caller's object. If sendAnnotation throws, the local update is
        // skipped.
        annotationId.isDeleted = true
        remoteDataSource.sendAnnotation(annotationId)
        localDataSource.updateAnnotation(annotationId)
    }

    private suspend fun startDownload(loan: LoanRecord) {
        systemDataSource.syncFile(
            url = loan.fileKey,
            userId = loan.formatUrl,
            path = loan.fileKey,
            position = loan.checkoutId,
            totalSize = loan.size,
            isAudio = loan.isFree
        ) { state ->
            updateDownloadState(state, loan)
        }
    }

    private fun removeDownload(loan: LoanRecord) {
        // Branches are checked in order. A Quanerel loan that is also audio takes the Quanerel
        // branch, not the audio one. A loan matching no branch is left untouched.
        when {
            loan.isEbook -> {
                systemDataSource.deleteFile(loan.fileKey)
            }

            loan.isQuanerel -> {
                // Nothing is removed when the license or its quanerelInfo is null.
                loan.license?.quanerelInfo?.let { chapter ->
                    systemDataSource.saveChunk(
                        url = loan.fileKey,
                        path = chapter.contentId,
                        position = chapter.licenseId
                    )
                }
            }

            loan.isAudio -> {
                systemDataSource.cancelDownload(loan.fileKey)
            }

            loan.isVideo -> {
                systemDataSource.clearFile(loan.fileKey)
            }
        }
    }

}
