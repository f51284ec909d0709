/*
 * Pairs a profile section type with its list of badge UI models.
 */
package gamification.model

import domain.ProfileSection

data class BadgeCategoryUi(val type: ProfileSection.Type, val badges: List<BadgeUi>)
