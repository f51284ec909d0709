/*
 * Forwards the locale string unchanged to the patron repository and returns its flow, which emits
 * a Patron.
 */
package usecase

import app.repository.PatronRepository
import app.model.Patron
import kotlinx.coroutines.flow.Flow

/**
 * Sends the app language to the server as the patron's locale.
 */
class PostPatronsConfigLocale(private val repository: PatronRepository) {

    fun execute(locale: String): Flow<Patron> = repository.postPatronsConfigLocale(locale)
}
