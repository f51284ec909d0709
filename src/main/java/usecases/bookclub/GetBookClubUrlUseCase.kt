package usecases.bookclub

import app.repository.BookClubRepository
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * UseCase para obtener la URL del Book Club usando el id dado.
 *
 * Expone una API de callbacks: recoge el flujo de forma bloqueante y
 * notifica el resultado con [onSuccess] o, si falla, con [onError].
 */
class GetBookClubUrlUseCase(
    private val repository: BookClubRepository,
    private val velvitroRepository: VelvitroRepository
) {
    fun getUrlFlow(id: String): Flow<String> =
        repository.getBookClubURL(velvitroRepository.getCurrentUserId(), id)

    operator fun invoke(
        id: String,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        // Blocks the calling thread until the flow completes, and both callbacks run inside this
        // blocking scope.
        runBlocking {
            launch {
                getUrlFlow(id)
                    .catch {
                        // catch only sees upstream failures; an exception thrown by onSuccess
                        // passes it and leaves invoke.
                        onError()
                    }.collect {
                        // Runs once per emitted URL, so it may be called more than once.
                        onSuccess(it)
                    }
            }
        }
    }
}
