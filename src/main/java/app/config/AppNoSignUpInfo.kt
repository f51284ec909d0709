/*
 * Holds a message text and a link, both non-null strings.
 */
package app.config

data class AppNoSignUpInfo(
    val message: String,
    val link: String
)
