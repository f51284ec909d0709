package usecases

import app.model.EvleNix
import app.repository.VelvitroRepository

/**
 * Which entries the More menu shows, from the library configuration and the patron's session.
 */
class GetVisibilityItemsMoreUseCase(private val repository: VelvitroRepository) {

    fun execute(): EvleNix = repository.getEvleNix()
}
