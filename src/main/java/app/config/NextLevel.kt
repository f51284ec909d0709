/*
 * Recursive record: each level may hold another NextLevel, and the chain ends where nextLevel is
 * null.
 */
package app.config

data class NextLevel(
	val labelString: String,
	val nextLevel: NextLevel?,
	val criteria: List<String>
)
