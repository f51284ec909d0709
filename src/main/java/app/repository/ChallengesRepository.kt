/*
 * Exposes the user's challenge operations as cold flows: each one reads the user id from the
 * session store, calls the remote API with it and the arguments, and emits that single result.
 * Nothing runs until collected, and flowOn moves the store and network work onto the IO
 * dispatcher. Validation failures reach the collector as exceptions.
 */
package app.repository

import error.ChallengeError
import app.challenge.model.Challenge
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import app.data.RemoteApi
import app.data.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.data.exceptions.ChallengeException

class ChallengesRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: RemoteApi,
) {

    fun addChallenge(
        title: String,
        type: ChallengeType,
        endDate: Long,
        amount: Int,
        timeUnit: ChallengeTimeUnit
    ): Flow<Challenge> = flow {

        // The checks run in order, so only the first failing one is reported; a title of only
        // spaces passes isEmpty.
        if (title.isEmpty()) {
            throw ChallengeException(ChallengeError.EmptyTitle)
        }
        // Only exactly zero is rejected.
        if (amount == 0) {
            throw ChallengeException(ChallengeError.ZeroAmount)
        }
        // The end date is compared with the clock at collection time, not at call time.
        if (endDate < System.currentTimeMillis()) {
            throw ChallengeException(ChallengeError.PastEndDate)
        }
        val userId = localFileDataSource.getUserId()
        val challenge =  remoteDataSource.addHistoryEntry(userId, title, type, endDate, amount, timeUnit)
        emit(challenge)
    }.flowOn(Dispatchers.IO)

    fun getChallengesActive(): Flow<List<Challenge>> = flow {
        val userId = localFileDataSource.getUserId()
        val challenges = remoteDataSource.getChallenges(userId)
        emit(challenges)
    }.flowOn(Dispatchers.IO)

    fun getChallengesHistory(type: String?, page: Int, size: Int): Flow<List<Challenge>> = flow {
        val userId = localFileDataSource.getUserId()
        val historyPage = remoteDataSource.getHistoryPage(userId, type, page, size)
        emit(historyPage)
    }.flowOn(Dispatchers.IO)


    fun deleteChallenge(id: Int): Flow<Boolean> = flow {
        val userId = localFileDataSource.getUserId()
        val deleted = remoteDataSource.deleteChallenge(userId, id)
        emit(deleted)
    }.flowOn(Dispatchers.IO)



}
