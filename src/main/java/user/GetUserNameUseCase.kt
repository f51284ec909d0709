package user

import app.data.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUserNameUseCase(val preferencesDataSource: SessionStore) {
    fun observeUserName(): Flow<String> = flow {
        // The emitted name is read from the access token, not from a name field; it is read once
        // per collection.
        val name = preferencesDataSource.getAccessToken()
        emit(name)
    }
}
