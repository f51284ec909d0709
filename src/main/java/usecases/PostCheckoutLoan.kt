/*
 * Invoking it forwards the record id, the optional format and the from value to checkoutLoan, and
 * returns that call's result.
 */
package usecases

import app.repository.VelvitroRepository

/**
 * Turns an available hold into a loan (POST records/{recordId}/checkout); the server takes the
 * patron from the session, so userId only names whose hold it is.
 */
class PostCheckoutLoan(private val repository: VelvitroRepository) {
    operator fun invoke(recordId: String, format: String?, userId: String, from: String) =
        repository.checkoutLoan(recordId, format, from)
}
