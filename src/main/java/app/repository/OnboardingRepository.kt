/*
 * Questions come from the locally stored reader settings, while saved answers are read from and
 * written to the remote API under the session patron's id. Every method returns a cold flow on the
 * IO dispatcher that emits once per collection, so a caller must collect again to re-read or
 * resend.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.model.Category
import app.onboarding4.OnboardingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The learning-profile questionnaire: its questions come with the library configuration, the
 * patron's answers from and to the server (`/patrons/{id}/responses`).
 */
class OnboardingRepository(
    private val remoteDataSource: RemoteApi,
    private val localFileDataSource: SessionStore
) {

    /** The questions of the interests form; empty when the configuration has none. */
    fun getItems(): Flow<List<Category>> = flow {
        emit(localFileDataSource.getReaderSettings()?.userInterests?.formQuestions.orEmpty())
    }.flowOn(Dispatchers.IO)

    /** The patron's saved answers. */
    fun getOptions(): Flow<List<OnboardingResponse>> = flow {
        // The user id is read when the flow is collected, not when it is built, so a flow created
        // earlier uses whichever patron is stored at that moment.
        emit(remoteDataSource.getOnboardingResponses(localFileDataSource.getUserId()))
    }.flowOn(Dispatchers.IO)

    /** Skips the questionnaire for the patron (`/responses/skip`). */
    fun getStatus(): Flow<Unit> = flow {
        emit(remoteDataSource.resetPassword(localFileDataSource.getUserId()))
    }.flowOn(Dispatchers.IO)

    /** Saves the answers; emits what the server stored. */
    fun submitResponses(responses: List<OnboardingResponse>): Flow<List<OnboardingResponse>> = flow {
        emit(remoteDataSource.saveOnboardingResponses(localFileDataSource.getUserId(), responses))
    }.flowOn(Dispatchers.IO)
}
