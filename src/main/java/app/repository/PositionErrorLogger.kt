/*
 * Prints a throwable's message to standard output after a fixed prefix; a null message prints as
 * "null".
 */
package app.repository

class PositionErrorLogger() {
    operator fun invoke(cause: Throwable) =
        println("/position error ${cause.message}")

}
