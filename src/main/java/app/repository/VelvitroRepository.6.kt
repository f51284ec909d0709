package app.repository

import app.config.Configuration2
import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.SessionStore
import app.data.ViewOptions
import app.loan.DownloadState
import app.loan.LoanRecord
import app.loan.LoanState
import app.loan.RecordDataOpen
import app.model.BookDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.bookshelf.OpenRecordError

class VelvitroRepository constructor() {
    private lateinit var preferences: SessionStore
    private lateinit var fileStorage: DownloadManager2
    private lateinit var catalogStore: ViewOptions
    private lateinit var localDataSource: LibraryApi

    // 0 when the interests form is enabled and has questions, 8 otherwise
    private fun resolveFlags(configuration: Configuration2): Int {
        // Returns 8 when interests are absent, the form is hidden or it has no questions;
        // otherwise 0.
        return if (configuration.userInterests == null || !configuration.isShowInterestsForm || configuration.userInterests?.formQuestions.isNullOrEmpty())
            8 else 0
    }

    suspend fun isFreeRecordDownloaded(record: LoanRecord): Flow<Boolean> = flow {
        val loan = localDataSource.getLoanInfo(record.fileKey)
        if (loan == null) {
            emit(false)
        } else {
            // Book info is loaded from local notes only when the record lacks it, so an existing
            // value is never overwritten.
            if (record.bookInfo == null) {
                record.setBookInfo(localDataSource.getNote(record.fileKey))
            }
            val transfer =
                if (record.isEbook) fileStorage.getTransfer(
                    record.fileKey,
                    record.size
                ) else fileStorage.createTransfer(record.fileKey, null, record.size, record.isAudio)
            // Any transfer state other than Downloaded, including partial progress, counts as not
            // downloaded.
            emit(transfer == DownloadState.Downloaded)
        }
    }.flowOn(Dispatchers.IO)
        .catch(app.repository.FreeRecordDownloadedCatch())

    suspend fun cancelDownload(loanId: Int) {
        val loan = localDataSource.getLoanByIdDetail(loanId) ?: return
        // The loan is marked ready before it is deleted locally; the branch below then acts on
        // that updated copy.
        loan.setReady(true)
        localDataSource.deleteLoan(loan)
        if (loan.isEbook) {
            requestDownload(loan)
        } else if (loan.isMedia) {
            if (loan.isQuanerel) {
                cancelDownloadQuaneRel(loan)
            } else {
                downloadMediaResources(loan)
            }
        }
    }

    fun notifyValidateCode(promoCode: String): Flow<Boolean> = flow {
        networkDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(Dispatchers.IO)
        .catch(ValidateCodeCatch())

    suspend fun openRecord(
        recordId: String,
        validateAccess: Boolean,
        annotationQuery: String,
        annotationScope: String
    ): Flow<LoanRecord> = flow {
        // An unknown record id ends the flow without emitting anything and without an error.
        val record = localDataSource.getLoanDetail(recordId) ?: return@flow
        if (record.isEbook) {
            // The annotation flow is collected only for its side effects; its values are dropped
            // before the transfer state is read.
            getBookAnnotations(record.fileKey, annotationQuery, annotationScope).collect { }
            record.setState(fileStorage.getTransfer(record.fileKey, record.size))
        } else if (record.isMedia) {
            // Only Quanerel media passes a license id to the transfer; other media passes null.
            val licenseId = if (record.isQuanerel) record.license?.data
                ?.licenseId else null
            record.setState(fileStorage.createTransfer(record.fileKey, licenseId, record.size, record.isAudio))
        }
        val error = buildOpenRecordError(record, validateAccess)
        if (error != null) {
            throw error
        } else if ((record.isMedia || record.isEbook) && !record.isFree && (record.isPlayable() || record.isCb)) {
            if (record.state != DownloadState.Downloaded) {
                // An item that is not fully downloaded can only be opened online, so a lost
                // connection ends the flow with an Unknown open error instead of emitting.
                if (!fileStorage.isConnected()) {
                    throw OpenRecordError(LoanState.Unknown)
                }
                if (record.isEbook) {
                    saveRecord(record)
                    emit(record)
                } else if (record.isMedia) {
                    emit(record)
                }
            } else {
                // Media records are emitted without being stored; every other downloaded record is
                // stored before it is emitted.
                if (!record.isMedia) {
                    storeRecord(record)
                }
                emit(record)
            }
        } else if (record.isFree) {
            val path = fileStorage.getFilePath(record.fileKey)
            record.setOpenData(RecordDataOpen(pathFile = path))
            emit(record)
        } else if (!record.isHtml) {
            // A non-HTML record that is not SCORM, not ACSM and is playable emits nothing, so
            // collectors get an empty flow.
            if (record.isScorm || record.isAcsm || !record.isPlayable()) {
                record.setOpenData(RecordDataOpen(nubePlayerUrl = buildOpenUrl(record)))
                emit(record)
            }
        } else {
            val path = networkDataSource.getCoverUrl(record.downloadUrl)
            record.setOpenData(RecordDataOpen(pathFile = path))
            emit(record)
        }
    }.flowOn(Dispatchers.IO)

    fun checkoutLoan(recordId: String, format: String?, from: String): Flow<BookDetail> = flow {
        val r = networkDataSource.getPurchaseInfo(recordId, format, from)
        emit(r)
    }.flowOn(Dispatchers.IO)
        .catch(CheckoutLoanCatch())

}
