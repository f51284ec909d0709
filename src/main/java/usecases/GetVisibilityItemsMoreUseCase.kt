/*
 * Returns the repository's MoreItemsVisibility synchronously; the repository decides each entry
 * and nothing is combined here.
 */
package usecases

import app.model.MoreItemsVisibility
import app.repository.VelvitroRepository

/**
 * Which entries the More menu shows, from the library configuration and the patron's session.
 */
class GetVisibilityItemsMoreUseCase(private val repository: VelvitroRepository) {

    fun execute(): MoreItemsVisibility = repository.getMoreItemsVisibility()
}
