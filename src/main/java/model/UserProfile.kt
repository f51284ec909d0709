/*
 * Holds the patron's ranking summary as its caller builds it: one Place for the month ranking, one
 * for the all-time ranking, and the rankings map, each returned unchanged by its accessor.
 */
package model

import gamification.Ranking

/**
 * The patron's ranking summary: place, score and number of users in the month and all-time
 * rankings of the library, and the rankings themselves by key (centerMonth, centerAllTime,
 * platformMonth, platformAllTime).
 */
class UserProfile(
    private val month: Place,
    private val general: Place,
    private val lists: Map<String, Ranking>
) {
    fun month(): Place = month
    fun general(): Place = general
    fun lists(): Map<String, Ranking> = lists

    /** One ranking seen from the patron: position 0 and score 0 when the patron is not listed. */
    class Place(private val position: Int, private val score: Int, private val totalUsers: Int) {
        fun position(): Int = position
        fun score(): Int = score
        fun totalUsers(): Int = totalUsers
    }
}
