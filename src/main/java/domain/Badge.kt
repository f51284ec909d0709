/*
 * Immutable value type for one badge with display fields, win count, progress toward a goal and
 * its repeat type.
 */
package domain

/**
 * A gamification badge: won once (UNIQUE) or again and again (RECURRENT); progress counts toward
 * goal.
 */
data class Badge(
    val id: Int,
    val category: Int,
    val title: String,
    val description: String,
    val iconPng: String,
    val timesWon: Int,
    val progress: Int,
    val goal: Int,
    val type: BadgeType
) {
    enum class BadgeType { UNIQUE, RECURRENT }
}
