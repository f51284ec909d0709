package usecases.bookclub

import app.data.SessionStore
import app.repository.BookClubRepository
import bookclub.BookClubCarousel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UseCase para obtener la lista de carruseles del Book Club.
 *
 * Pasos:
 *  1. Obtiene el userId del usuario.
 *  2. Filtra localmente la respuesta quitando carruseles sin items.
 */
class GetBookClubCarousel(
    private val repository: BookClubRepository,
    private val localFileDataSource: SessionStore
) {

    /**
     * Each emitted list is filtered separately; if every carousel is empty, an empty list is
     * emitted rather than nothing.
     */
    operator fun invoke(): Flow<List<BookClubCarousel>> {
        // The userId is read once when invoke is called, so later emissions keep using that id
        // even if the session changes.
        return repository.getBookClubCarousel(localFileDataSource.getUserId())
            .map { list ->
                list.filter { carousel ->
                    hasItems(carousel)
                }
            }
    }

    private fun hasItems(carousel: BookClubCarousel): Boolean {
        return carousel.items.isNotEmpty()
    }
}
