package usecases.bookclub

import app.repository.BookClubRepository
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase para obtener la URL del sitio del Book Club.
 *
 * Obtiene el userId y delega en el repositorio.
 */
class GetBookClubUrlFlowUseCase(
    private val repository: BookClubRepository,
    private val velvitroRepository: VelvitroRepository
) {

    /**
     * The user id is taken when invoke is called, not when the returned flow is collected.
     */
    operator fun invoke(): Flow<String> =
        repository.getFullAccessBookClubURL(velvitroRepository.getCurrentUserId())
}
