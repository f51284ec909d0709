/*
 * Holds a show flag and three text strings, each of which may independently be null.
 */
package app.config

data class TopBar(
	val show: Boolean,
	val leftText: String?,
	val centerText: String?,
	val rightText: String?
)
