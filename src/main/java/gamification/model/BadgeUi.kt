/*
 * Holds one badge's display fields, win count, and progress toward its goal.
 */
package gamification.model

import domain.Badge

data class BadgeUi(
        val id: Int,
        val title: String,
        val description: String,
        val iconUrl: String,
        val timesWon: Int,
        val progress: Int,
        val goal: Int,
        val type: Badge.BadgeType)
