/*
 * Immutable record of two ids, an order number, button text, optional content text and a link.
 */
package app.config

data class InfoButton(
	val id: Int,
	val hostId: Int,
	val order: Int,
	val textButton: String,
	val textContent: String?,
	val link: String
)
