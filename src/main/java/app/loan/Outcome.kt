/*
 * Three fixed singleton results that a when expression can match exhaustively.
 */
package app.loan

sealed class Outcome {
    object Empty : Outcome()
    object Ready : Outcome()
    object Failed : Outcome()
}
