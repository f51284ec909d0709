package user

import app.data.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUserNameUseCase(val preferencesDataSource: SessionStore) {
    fun observeUserName(): Flow<String> = flow {
        // The patron's name as the login stored it; it is read once
        // per collection.
        val name = preferencesDataSource.getUserName().orEmpty()
        emit(name)
    }
}
