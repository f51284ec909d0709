package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.SessionStore
import app.data.ViewOptions
import app.favorites2.FavoriteInfo
import app.loan.LoanRecord
import device.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VelvitroRepository {
    private val localDataSource: LibraryApi
    private val preferences: SessionStore
    private val fileStorage: DownloadManager2
    private val catalogStore: ViewOptions

    fun getDeviceActive(userId: String, libraryId: String): Flow<List<Device>> = flow {
        emit(getApiService(this@VelvitroRepository).getSubscriptions(userId, libraryId))
    }.flowOn(Dispatchers.IO).catch(DeviceActiveErrorHandler())

    fun getFavorites(userId: String, page: Int, pageSize: Int): Flow<FavoriteInfo> = flow {
        emit(getApiService(this@VelvitroRepository).getFavorites(userId, page, pageSize))
    }.flowOn(kotlinx.coroutines.Dispatchers.IO).catch(FavoritesCatch())

    fun sendRecoverPass(identifier: String): Flow<Boolean> = flow {
        // True is emitted only when this call returns without throwing.
        getApiService(this@VelvitroRepository).markBook(identifier)
        emit(true)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO).catch(RecoverPassCatch())

    fun getLoanByRecordId(recordId: String): Flow<LoanRecord?> = flow {
        emit(getLocalDao(this@VelvitroRepository).getLoanStatus(recordId))
    }.flowOn(Dispatchers.IO).catch(LoanByRecordIdCatch())

    fun getLoansRecords(userId: String): Flow<List<LoanRecord>> =
        flow {
            // Remote history is written through refresh and sync before the local read, so the
            // loans emitted come from the updated local store, not straight from the response.
            val loanRecords = getApiService(this@VelvitroRepository).getLoanHistory(userId)
            refreshLoans(this@VelvitroRepository, loanRecords)
            syncRecords(this@VelvitroRepository, loanRecords)
            val loans = getLocalDao(this@VelvitroRepository).getAllLoans()
            storeLoans(this@VelvitroRepository, loans)
            isUserEligible(this@VelvitroRepository, userId, loans).collect(
                LoansFlowCollector(loans, this@VelvitroRepository,
                    this
                ))
        }.catch {
            val loans = getLocalDao(this@VelvitroRepository).getAllLoans()
            emit(loans)
            isUserEligible(this@VelvitroRepository,userId,loans).collect(SortedLoansCollector(this@VelvitroRepository,loans,this))
        }.flowOn(Dispatchers.IO)

}
