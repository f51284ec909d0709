/*
 * Wraps the current library in a cold flow. getCurrentLibrary runs each time the flow is
 * collected, not when get() is called.
 */
package usecases

import app.data.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.ClientLibrary

/** The library the patron is signed in to (its clientId goes with every open of a loan). */
class GetClientLibraryUseCase(private val preferences: SessionStore) {
    fun get(): Flow<ClientLibrary> = flow { emit(preferences.getCurrentLibrary()) }
}
